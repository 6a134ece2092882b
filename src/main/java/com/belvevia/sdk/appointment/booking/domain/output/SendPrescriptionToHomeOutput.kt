/*
 * Callbacks for sending prescriptions home, with a clinical-token-expiry case kept separate from
 * the inherited authentication error callback.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface SendPrescriptionToHomeOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onClinicalTokenExpired()
    public fun onSendPrescriptionsToHomeSuccess()
}
