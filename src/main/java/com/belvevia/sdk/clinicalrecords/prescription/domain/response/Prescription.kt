/*
 * Holds one prescription: its drugs, delivery choice and destination, pharmacy fields, reference
 * and current state. It can be made directly with the data-class constructor, where only the two
 * availability flags and the state have no default, or step by step through the nested Builder
 * returned by builder(). The Builder keeps a mutable slot for every field, and build() passes all
 * current slot values to the constructor. The state must be set before build() is called; the
 * other setters may be called in any order or skipped.
 */
package com.belvevia.sdk.clinicalrecords.prescription.domain.response

import com.belvevia.sdk.common.address.domain.response.Address

data class Prescription(
    val id: String? = null,
    val sendToAddress: String? = null,
    val drugs: List<Drug>? = null,
    val deliveryAddress: Address? = null,
    val deliveryType: DeliveryType? = null,
    val deliveryTypeId: String? = null,
    val homeDrugDeliveryAvailable: Boolean,
    val pharmacyDeliveryAvailable: Boolean,
    val prescriptionState: PrescriptionState,
    val deliveryMethod: PrescriptionDeliveryMethodType? = null,
    val pharmacyId: String? = null,
    val deliveryAddressId: String? = null,
    val reference: String? = null,
    val pharmacyDetails: String? = null
) {
    class Builder {
        private var id: String? = null
        private var sendToAddress: String? = null
        private var drugs: List<Drug>? = null
        private var deliveryAddress: Address? = null
        private var deliveryType: DeliveryType? = null
        private var deliveryTypeId: String? = null
        /**
         * Unset availability flags default to false here, while the constructor has no default for
         * them, so a built Prescription reports no delivery option unless these setters are
         * called.
         */
        private var homeDrugDeliveryAvailable: Boolean = false
        private var pharmacyDeliveryAvailable: Boolean = false
        /**
         * This is lateinit because the state has no default value; if setPrescriptionState was
         * never called, reading it in build() throws UninitializedPropertyAccessException.
         */
        private lateinit var prescriptionState: PrescriptionState
        private var deliveryMethod: PrescriptionDeliveryMethodType? = null
        private var pharmacyId: String? = null
        private var deliveryAddressId: String? = null
        private var reference: String? = null
        private var pharmacyDetails: String? = null

        /**
         * Each setter stores its argument, including null, and returns this same Builder so calls
         * chain, as in builder().setId(x).setPrescriptionState(s).build().
         */
        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        fun setSendToAddress(sendToAddress: String?): Builder {
            this.sendToAddress = sendToAddress
            return this
        }

        fun setDrugs(drugs: List<Drug>?): Builder {
            this.drugs = drugs
            return this
        }

        fun setDeliveryAddress(deliveryAddress: Address?): Builder {
            this.deliveryAddress = deliveryAddress
            return this
        }

        fun setDeliveryType(deliveryType: DeliveryType?): Builder {
            this.deliveryType = deliveryType
            return this
        }

        fun setDeliveryTypeId(deliveryTypeId: String?): Builder {
            this.deliveryTypeId = deliveryTypeId
            return this
        }

        fun setHomeDrugDeliveryAvailable(homeDrugDeliveryAvailable: Boolean): Builder {
            this.homeDrugDeliveryAvailable = homeDrugDeliveryAvailable
            return this
        }

        fun setPharmacyDeliveryAvailable(pharmacyDeliveryAvailable: Boolean): Builder {
            this.pharmacyDeliveryAvailable = pharmacyDeliveryAvailable
            return this
        }

        fun setPrescriptionState(prescriptionState: PrescriptionState): Builder {
            this.prescriptionState = prescriptionState
            return this
        }

        fun setDeliveryMethod(deliveryMethod: PrescriptionDeliveryMethodType?): Builder {
            this.deliveryMethod = deliveryMethod
            return this
        }

        fun setPharmacyId(pharmacyId: String?): Builder {
            this.pharmacyId = pharmacyId
            return this
        }

        fun setDeliveryAddressId(deliveryAddressId: String?): Builder {
            this.deliveryAddressId = deliveryAddressId
            return this
        }

        fun setReference(reference: String?): Builder {
            this.reference = reference
            return this
        }

        fun setPharmacyDetails(pharmacyDetails: String?): Builder {
            this.pharmacyDetails = pharmacyDetails
            return this
        }

        /**
         * Each call creates a new Prescription from the values held at that moment, so the Builder
         * can be changed and built again; unset nullable fields come through as null.
         */
        fun build() = Prescription(
            id = id,
            sendToAddress = sendToAddress,
            drugs = drugs,
            deliveryAddress = deliveryAddress,
            deliveryType = deliveryType,
            deliveryTypeId = deliveryTypeId,
            homeDrugDeliveryAvailable = homeDrugDeliveryAvailable,
            pharmacyDeliveryAvailable = pharmacyDeliveryAvailable,
            prescriptionState = prescriptionState,
            deliveryMethod = deliveryMethod,
            pharmacyId = pharmacyId,
            deliveryAddressId = deliveryAddressId,
            reference = reference,
            pharmacyDetails = pharmacyDetails
        )
    }

    companion object {
        /**
         * This lets Java callers write Prescription.builder() instead of going through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
