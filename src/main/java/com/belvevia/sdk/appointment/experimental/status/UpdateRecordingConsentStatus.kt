/*
 * Sealed states for updating recording consent, so a when over them must cover loading, ready and
 * error.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class UpdateRecordingConsentStatus : UseCaseStatus {
    data class Ready(val recordingConsent: Boolean) : UpdateRecordingConsentStatus()
    object Loading : UpdateRecordingConsentStatus()
    /**
     * Overrides the throwable declared by ErrorState, so the failure is read the same way as in
     * other error states.
     */
    data class Error(override val throwable: Throwable) : ErrorState, UpdateRecordingConsentStatus()
}
