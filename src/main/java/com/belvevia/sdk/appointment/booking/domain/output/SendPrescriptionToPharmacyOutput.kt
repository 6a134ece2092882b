/*
 * Callbacks for sending prescriptions to a pharmacy. They add clinical-token expiry and
 * rejected-pharmacy-reselected outcomes to success and the inherited error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface SendPrescriptionToPharmacyOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onClinicalTokenExpired()
    public fun onSendPrescriptionsToPharmacySuccess()
    public fun onRejectedPharmacyReselected()
}
