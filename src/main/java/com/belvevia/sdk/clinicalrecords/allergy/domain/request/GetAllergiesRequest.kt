/*
 * Request naming the patient whose allergies GetAllergiesInteractor fetches from the gateway.
 */
package com.belvevia.sdk.clinicalrecords.allergy.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetAllergiesRequest(
    val patientId: String
) : Request {
    companion object {
        @Deprecated("Use primary constructor", ReplaceWith("GetAllergiesRequest(patientId)"))
        @JvmStatic
        fun create(patientId: String): GetAllergiesRequest {
            return GetAllergiesRequest(patientId)
        }
    }
}
