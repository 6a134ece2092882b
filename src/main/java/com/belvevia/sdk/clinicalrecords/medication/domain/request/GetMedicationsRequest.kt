/*
 * Carries the patient id for a medication fetch; the deprecated static create only forwards to the
 * primary constructor for Java callers.
 */
package com.belvevia.sdk.clinicalrecords.medication.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetMedicationsRequest(val patientId: String) : Request {
    companion object {
        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("GetMedicationsRequest(patientId)"))
        @JvmStatic
        fun create(patientId: String) = GetMedicationsRequest(patientId)
    }
}
