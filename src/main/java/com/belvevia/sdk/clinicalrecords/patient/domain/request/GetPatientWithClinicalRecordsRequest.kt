/*
 * Request that names the patient whose clinical records are fetched. The deprecated create() is a
 * Java-static factory that simply calls the primary constructor.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetPatientWithClinicalRecordsRequest(val patientId: String) : UseCaseRequest {
    companion object {
        @Deprecated("Use primary constructor", ReplaceWith("GetPatientWithClinicalRecordsRequest(patientId)"))
        @JvmStatic
        fun create(patientId: String): GetPatientWithClinicalRecordsRequest {
            return GetPatientWithClinicalRecordsRequest(patientId)
        }
    }
}
