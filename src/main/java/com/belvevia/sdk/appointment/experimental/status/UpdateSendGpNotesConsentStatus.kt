/*
 * Sealed states for updating consent to send GP notes, so a when over them must cover loading,
 * ready and error.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class UpdateSendGpNotesConsentStatus : UseCaseStatus {
    data class Ready(val sendGpNotesConsent: Boolean) : UpdateSendGpNotesConsentStatus()
    /**
     * Loading is a singleton object and carries no data, unlike the other two states.
     */
    object Loading : UpdateSendGpNotesConsentStatus()
    data class Error(override val throwable: Throwable) : ErrorState, UpdateSendGpNotesConsentStatus()
}
