/*
 * Request carrying a patient id and the allergy entries that SaveAllergiesInteractor hands to the
 * gateway, assembled directly or through a chained builder.
 */
package com.belvevia.sdk.clinicalrecords.allergy.domain.request

import com.belvevia.sdk.core.usecase.Request

data class SaveAllergiesRequest(
    val patientId: String,
    val allergies: List<SaveAllergyRequest>
) : Request {

    class Builder {
        private lateinit var patientId: String
        private lateinit var allergies: List<SaveAllergyRequest>

        fun setPatientId(patientId: String): Builder {
            this.patientId = patientId
            return this
        }

        fun setAllergies(allergies: List<SaveAllergyRequest>): Builder {
            this.allergies = allergies
            return this
        }

        /**
         * Both setters must run first: reading an unset lateinit field throws
         * UninitializedPropertyAccessException.
         */
        fun build(): SaveAllergiesRequest =
            SaveAllergiesRequest(patientId, allergies)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
