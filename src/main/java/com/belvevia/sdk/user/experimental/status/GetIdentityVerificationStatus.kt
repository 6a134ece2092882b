/*
 * Models an identity-verification status check as loading, ready with the applicant status check,
 * or failed with a throwable exposed through ErrorState.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck

sealed class GetIdentityVerificationStatus : UseCaseStatus {
    data class Ready(val statusCheck: ApplicantStatusCheck) : GetIdentityVerificationStatus()
    /**
     * Like Ready, but the check is optional. Calling Loading() with no argument carries null.
     */
    data class Loading(val statusCheck: ApplicantStatusCheck? = null) : GetIdentityVerificationStatus()
    data class Error(override val throwable: Throwable) : GetIdentityVerificationStatus(), ErrorState
}
