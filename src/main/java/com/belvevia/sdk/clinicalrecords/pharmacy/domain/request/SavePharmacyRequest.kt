package com.belvevia.sdk.clinicalrecords.pharmacy.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * Implements both Request and UseCaseRequest, so it fits either use-case contract.
 */
data class SavePharmacyRequest(
    val patientId: String,
    val reference: String
) : Request, UseCaseRequest {

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        private lateinit var patientId: String
        private lateinit var reference: String

        /**
         * parameter to indicate the id of the patient
         *
         * @param patientId ID used to assign a pharmacy to a user
         */
        fun setPatientId(patientId: String) = apply { this.patientId = patientId }

        /**
         * reference that will be used to find the pharmacy
         *
         * @param reference reference of the pharmacy to save
         */
        fun setReference(reference: String) = apply { this.reference = reference }

        /**
         * Throws UninitializedPropertyAccessException if setPatientId or setReference was never
         * called, since both fields are lateinit.
         */
        fun build(): SavePharmacyRequest {
            return SavePharmacyRequest(
                patientId = patientId,
                reference = reference
            )
        }
    }
}
