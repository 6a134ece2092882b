/*
 * RxJava predicate that passes every status except Loading, so toReadyData waits for a settled
 * emission.
 */
package com.belvevia.sdk.user.idverification.usecase

import com.belvevia.sdk.user.experimental.status.GetIdentityVerificationStatus

import io.reactivex.functions.Predicate

internal object NotLoadingFilter : Predicate<GetIdentityVerificationStatus> {
    override fun test(t: GetIdentityVerificationStatus): Boolean {
        return t !is GetIdentityVerificationStatus.Loading
    }
}
