package com.belvevia.sdk.clinicalrecords.pharmacy.domain.request

import com.belvevia.sdk.core.usecase.Request

data class DeletePharmacyRequest(
    val patientId: String,
    val pharmacyId: String
) : Request {

    companion object {

        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * This builder is for Java callers. Each setter returns this, so calls can be chained.
     */
    class Builder {
        private lateinit var patientId: String
        private lateinit var pharmacyId: String

        /**
         * parameter to indicate the id of the patient
         *
         * @param patientId ID of the patient whose pharmacy will be removed
         */
        fun setPatientId(patientId: String) = apply { this.patientId = patientId }

        /**
         * parameter to indicate the id of the pharmacy to delete
         *
         * @param pharmacyId ID used to identify the pharmacy that will be removed
         */
        fun setPharmacyId(pharmacyId: String) = apply { this.pharmacyId = pharmacyId }

        /**
         * Both setters must be called first. Reading an unset lateinit field throws
         * UninitializedPropertyAccessException, so build() fails fast.
         */
        fun build(): DeletePharmacyRequest {
            return DeletePharmacyRequest(
                patientId = patientId,
                pharmacyId = pharmacyId
            )
        }
    }
}
