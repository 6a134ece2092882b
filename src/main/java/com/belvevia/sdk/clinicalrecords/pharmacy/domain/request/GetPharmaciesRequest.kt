/*
 * Carries the patient id for a fetch of that patient's pharmacies.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetPharmaciesRequest(
    val patientId: String
) : UseCaseRequest {

    companion object {
        @Deprecated(
            message = "Use primary constructor",
            replaceWith = ReplaceWith("GetPharmaciesRequest(patientId)")
        )
        @JvmStatic
        fun create(patientId: String) = GetPharmaciesRequest(patientId)
    }
}
