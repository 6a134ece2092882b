/*
 * Callback for an identity verification status lookup: success delivers an ApplicantStatusCheck
 * from the idverification package, and failures arrive through the inherited authentication and
 * network callbacks.
 */
package com.belvevia.sdk.user.enrollment.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck

interface GetIdentityVerificationStatusOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onStatusFetched(applicantStatusCheck: ApplicantStatusCheck)

}
