package com.belvevia.sdk.nhsgp.repeatprescription.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * A request to fetch a single repeat prescription.
 *
 * @property patientId The patient's unique identifier.
 * @property prescriptionId The prescription's unique identifier.
 */
data class GetSingleRepeatPrescriptionRequest(
    val patientId: String,
    val prescriptionId: String
) : UseCaseRequest
