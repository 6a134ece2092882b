/*
 * Pairs a patient id with the medication entries to save, and offers a chainable builder whose
 * setters return the same instance.
 */
package com.belvevia.sdk.clinicalrecords.medication.domain.request

import com.belvevia.sdk.core.usecase.Request

data class SaveMedicationsRequest(
    val patientId: String,
    val medications: List<SaveMedicationRequest>
) : Request {
    class Builder {
        /**
         * Both fields are lateinit with no defaults, so build throws
         * UninitializedPropertyAccessException unless setPatientId and setMedications were both
         * called first.
         */
        private lateinit var patientId: String
        private lateinit var medications: List<SaveMedicationRequest>

        fun setPatientId(patientId: String): Builder {
            this.patientId = patientId
            return this
        }

        fun setMedications(medications: List<SaveMedicationRequest>): Builder {
            this.medications = medications
            return this
        }

        fun build(): SaveMedicationsRequest {
            return SaveMedicationsRequest(
                patientId,
                medications
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
