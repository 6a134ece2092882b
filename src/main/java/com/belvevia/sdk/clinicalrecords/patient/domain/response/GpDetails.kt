/*
 * Describes a GP and surgery, where only the address is required and the name and phone fields
 * default to null. The static builder gives Java callers a chained way to fill the fields. Each
 * setter overwrites the previous value and returns the same builder. build then copies the current
 * values into a new immutable instance.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.response

import com.belvevia.sdk.common.address.domain.response.Address
import kotlin.jvm.JvmStatic

data class GpDetails(val gpName: String? = null,
                     val surgeryName: String? = null,
                     val surgeryPhoneNumber: String? = null,
                     val address: Address) {
    companion object {

        @JvmStatic
        fun builder(): GpDetails.Builder {
            return GpDetails.Builder()
        }
    }

    class Builder internal constructor() {
        /**
         * This field is required and has no default, so build throws
         * UninitializedPropertyAccessException if setAddress was never called.
         */
        private lateinit var address: Address
        /**
         * The optional fields start as null to match the constructor defaults, so their setters
         * can be skipped.
         */
        private var gpName: String? = null
        private var surgeryName: String? = null
        private var surgeryPhoneNumber: String? = null

        fun setAddress(address: Address): Builder {
            this.address = address;
            return this
        }

        fun setGpName(gpName: String?): Builder {
            this.gpName = gpName
            return this
        }

        fun setSurgeryName(surgeryName: String?): Builder {
            this.surgeryName = surgeryName
            return this
        }

        fun setSurgeryPhoneNumber(surgeryPhoneNumber: String?): Builder {
            this.surgeryPhoneNumber = surgeryPhoneNumber
            return this
        }

        /**
         * The builder stays usable after build, so further setter calls followed by another build
         * produce a separate instance.
         */
        fun build(): GpDetails {
            return GpDetails(
                    gpName = gpName,
                    surgeryName = surgeryName,
                    surgeryPhoneNumber = surgeryPhoneNumber,
                    address = address)
        }
    }
}
