/*
 * Maps a settled status to a Single: Ready emits its status check, and Error fails with its
 * throwable, which flatMap passes on as the stream's error.
 */
package com.belvevia.sdk.user.idverification.usecase

import com.belvevia.sdk.user.experimental.status.GetIdentityVerificationStatus
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object StatusToCheckMapper : Function<GetIdentityVerificationStatus, SingleSource<ApplicantStatusCheck>>{
    override fun apply(t: GetIdentityVerificationStatus): SingleSource<ApplicantStatusCheck> {
        return when (t) {
            is GetIdentityVerificationStatus.Ready -> Single.just(t.statusCheck)
            is GetIdentityVerificationStatus.Loading -> Single.just(t.statusCheck!!)
            is GetIdentityVerificationStatus.Error -> Single.error(t.throwable)
        }
    }
}
