package com.belvevia.sdk.nhsgp.repeatprescription.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * A request to fetch a patient's repeat prescriptions.
 *
 * @property patientId The patient's unique identifier.
 */
data class GetRepeatPrescriptionsRequest(
    val patientId: String
) : UseCaseRequest
