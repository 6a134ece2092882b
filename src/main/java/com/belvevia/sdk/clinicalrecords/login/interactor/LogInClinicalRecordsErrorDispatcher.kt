/*
 * Maps a clinical-records login failure onto the matching callback of a login output. It reports
 * whether it handled the error, so other handling can take over when it did not.
 */
package com.belvevia.sdk.clinicalrecords.login.interactor

import com.belvevia.sdk.clinicalrecords.login.domain.exception.LogInClinicalRecordsException
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsOutput
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.ErrorDispatcher

internal class LogInClinicalRecordsErrorDispatcher : ErrorDispatcher {

    override fun dispatch(
        output: Output,
        throwable: Throwable
    ): Boolean {
        // Any other output type returns false and leaves the throwable unhandled.
        if (output !is LogInClinicalRecordsOutput) return false

        if (throwable is LogInClinicalRecordsException) {
            when (throwable.reason) {
                LogInClinicalRecordsException.Reason.INVALID_CREDENTIALS -> {
                    output.onInvalidCredentials(throwable.errorMessage)
                }
                LogInClinicalRecordsException.Reason.LAST_ATTEMPT -> {
                    output.onLastAttemptReached(throwable.errorMessage)
                }
                LogInClinicalRecordsException.Reason.ACCOUNT_LOCKED -> {
                    output.onAccountLocked(throwable.errorMessage)
                }
                else -> {
                    output.onUnknownError(throwable)
                }
            }
            return true
        }
        // A throwable of any other type is left to the caller.
        return false
    }
}
