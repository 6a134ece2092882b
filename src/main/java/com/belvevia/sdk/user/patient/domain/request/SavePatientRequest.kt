/*
 * Request that wraps the patient to be saved.
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class SavePatientRequest(val patient: Patient) : UseCaseRequest {

    companion object {
        /**
         * Kept for Java callers through JvmStatic; it only delegates to the primary constructor,
         * which callers should use instead.
         */
        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("SavePatientRequest(patient)"))
        @JvmStatic
        fun create(patient: Patient): SavePatientRequest {
            return SavePatientRequest(patient)
        }
    }
}
