/*
 * Reorder parameters; pharmacyId defaults to null, so callers may leave the pharmacy unspecified.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class ReorderRepeatPrescriptionRequest(
    val prescriptionId: String,
    val patientId: String,
    val pharmacyId: String? = null
) : UseCaseRequest
