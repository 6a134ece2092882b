/*
 * Callbacks for fetching a prescription: onFetchPrescriptionsSuccess receives one Prescription
 * object, and errors arrive through the inherited callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.Prescription
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetPrescriptionOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onFetchPrescriptionsSuccess(prescription: Prescription)
}
