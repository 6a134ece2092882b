/*
 * Callback contract for partner login outcomes, extending the network-error output. Its callbacks
 * cover phone and credential failures, membership conflicts that report a message with the
 * existing memberships, a missing user, and success with patient id, queue flag and applicant
 * status check.
 */
package com.belvevia.sdk.auth.login.partner.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck

interface LoginAsPartnerOutput : OutputWithNetworkError {

    fun onInvalidPhoneCountryCode()

    fun onInvalidPhoneNumberException()

    fun onInvalidCredentialsError()

    fun onRegisterMinorError()

    fun onInvitationEmailSkippedError()

    fun onMembershipChangeConfirmationRequired(message: String, existingMemberships: List<String>)

    fun onMembershipChangeNotAllowed(message: String, existingMemberships: List<String>)

    fun onUserDoesNotExist()

    /**
     * Unlike onLoginSuccess, isUserQueued is nullable here, so implementers must handle a missing
     * queue flag.
     */
    fun onUserBoundAndLoggedIn(
        patientId: String,
        isUserQueued: Boolean?,
        applicantStatusCheck: ApplicantStatusCheck
    )

    fun onLoginSuccess(
        patientId: String,
        isUserQueued: Boolean,
        applicantStatusCheck: ApplicantStatusCheck
    )
}
