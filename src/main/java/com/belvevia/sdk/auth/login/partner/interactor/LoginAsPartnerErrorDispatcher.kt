/*
 * Turns login failures into callbacks on a partner-login output. dispatch acts only on a
 * LoginAsPartnerOutput and returns false for any other output, leaving that output unhandled here.
 * Otherwise it walks every throwable that allThrowables() yields from the given one and calls the
 * matching callback for each recognised exception type. It returns true if at least one callback
 * fired. The loop does not stop at the first match, so several recognised throwables in one
 * failure trigger several callbacks, in the order allThrowables yields them.
 */
package com.belvevia.sdk.auth.login.partner.interactor

import com.belvevia.sdk.auth.login.domain.exception.InvalidCredentialsException
import com.belvevia.sdk.auth.login.partner.domain.exception.ConsentRequiredException
import com.belvevia.sdk.auth.login.partner.domain.exception.InvitationEmailSkippedException
import com.belvevia.sdk.auth.login.partner.domain.exception.MandatoryFieldsMissingException
import com.belvevia.sdk.auth.login.partner.domain.exception.RegisterProhibitedException
import com.belvevia.sdk.auth.login.partner.domain.exception.RegisteringAsMinorException
import com.belvevia.sdk.auth.login.partner.domain.output.LoginAsPartnerOutput
import com.belvevia.sdk.auth.register.domain.exception.InvalidPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidPhoneCountryCodeException
import com.belvevia.sdk.common.failure.allThrowables
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.ErrorDispatcher

import javax.inject.Inject

internal class LoginAsPartnerErrorDispatcher @Inject constructor() : ErrorDispatcher {

    override fun dispatch(output: Output, throwable: Throwable): Boolean {
        if (output !is LoginAsPartnerOutput) return false
        // Stays false when no yielded throwable matches a listed type, which tells the caller
        // nothing was handled here.
        var errorDispatched = false
        throwable.allThrowables().forEach { thr ->
            when (thr) {
                is InvalidCredentialsException -> {
                    output.onInvalidCredentialsError()
                    errorDispatched = true
                }
                is RegisteringAsMinorException -> {
                    output.onRegisterMinorError()
                    errorDispatched = true
                }
                is RegisterProhibitedException -> {
                    // Falls back to toString() when the exception has no message, so the callback
                    // always gets non-null text; consumerNetworks is passed on as the existing
                    // memberships.
                    output.onMembershipChangeNotAllowed(
                        message = thr.message ?: thr.toString(),
                        existingMemberships = thr.consumerNetworks
                    )
                    errorDispatched = true
                }
                is ConsentRequiredException -> {
                    // Uses the same message fallback as above, with the exception's
                    // consumerNetworks passed as the existing memberships.
                    output.onMembershipChangeConfirmationRequired(
                        message = thr.message ?: thr.toString(),
                        existingMemberships = thr.consumerNetworks
                    )
                    errorDispatched = true
                }
                is MandatoryFieldsMissingException -> {
                    // A failure for missing mandatory fields is reported to the output as the user
                    // not existing.
                    output.onUserDoesNotExist()
                    errorDispatched = true
                }
                is InvalidPhoneCountryCodeException -> {
                    output.onInvalidPhoneCountryCode()
                    errorDispatched = true
                }
                is InvalidPhoneNumberException -> {
                    output.onInvalidPhoneNumberException()
                    errorDispatched = true
                }
                is InvitationEmailSkippedException -> {
                    output.onInvitationEmailSkippedError()
                    errorDispatched = true
                }
            }
        }
        return errorDispatched
    }
}
