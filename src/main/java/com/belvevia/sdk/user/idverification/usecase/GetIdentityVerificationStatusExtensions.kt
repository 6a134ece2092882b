/*
 * Skips Loading emissions and maps the first other status to a Single; if the stream completes
 * before that, firstOrError fails with NoSuchElementException.
 */
package com.belvevia.sdk.user.idverification.usecase

import com.belvevia.sdk.user.experimental.status.GetIdentityVerificationStatus
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck

import io.reactivex.Observable
import io.reactivex.Single

internal fun Observable<GetIdentityVerificationStatus>.toReadyData(): Single<ApplicantStatusCheck> {
    return this
        .filter(NotLoadingFilter)
        .firstOrError()
        .flatMap(StatusToCheckMapper)
}
