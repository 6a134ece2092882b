/*
 * Holds one pharmacy's details as an immutable data class. Every optional field has a default, and
 * missing coordinates are stored as 0.0. A fluent Builder, obtained from the companion's
 * builder(), collects values one setter at a time, and build() turns its current state into a new
 * Pharmacy. Only name and formattedAddress lack defaults, so both must be set before build() is
 * called.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.domain.response

import com.belvevia.sdk.maps.place.domain.response.OpeningPeriodsForDay

/**
 * Being a data class, equality, hashCode and copy() cover all fifteen constructor properties,
 * including the flags and coordinates.
 */
data class Pharmacy(
        val id: String? = null,
        /** The display name of the pharmacy */
        val name: String,
        /** Optional nickname to display instead of [name] **/
        val nickname: String? = null,
        /** Full formatted address. */
        val formattedAddress: String,
        /** Optional post code */
        val postCode: String? = null,
        /** Optional phone number */
        val phoneNumber: String? = null,
        /** Optional fax number. */
        val faxNumber: String? = null,
        /** Optional patient ID. */
        val patientId: String? = null,
        /** Optional reference to the record. */
        val reference: String? = null,
        // Missing coordinates are represented by 0.0
        /** Optional pharmacy Longitude */
        val longitude: Double = 0.0,
        /** Optional pharmacy Latitude */
        val latitude: Double = 0.0,
        /** Optional list of periods of opening times in the pharmacy. */
        val openingTimes: List<OpeningPeriodsForDay>? = null,
        /** Optional URL to pharmacy's website. */
        val websiteUrl: String? = null,
        /** Optional flag to say if a pharmacy was recently used. */
        val recentlyUsed: Boolean = false,
        /** Optional flag to say if the pharmacy is one the patient has selected for delivery. */
        val isDeliveryPharmacy: Boolean = false
) {

    class Builder {
        private var id: String? = null
        /**
         * lateinit has no default, so calling build() before setName throws
         * UninitializedPropertyAccessException when this field is read.
         */
        private lateinit var name: String
        private var nickname: String? = null
        /**
         * Like name, this must be set before build(), or reading it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var formattedAddress: String
        private var postCode: String? = null
        private var phoneNumber: String? = null
        private var faxNumber: String? = null
        private var patientId: String? = null
        private var reference: String? = null
        /**
         * Starting at 0.0 keeps builder output in line with the data class's convention that 0.0
         * means a missing coordinate.
         */
        private var longitude: Double = 0.0
        private var latitude: Double = 0.0
        /**
         * The builder holds the list reference it is given, so the built Pharmacy shares that same
         * list object.
         */
        private var openingTimes: List<OpeningPeriodsForDay>? = null
        private var websiteUrl: String? = null
        private var recentlyUsed: Boolean = false

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setNickname(nickname: String?): Builder {
            this.nickname = nickname
            return this
        }

        fun setFormattedAddress(formattedAddress: String): Builder {
            this.formattedAddress = formattedAddress
            return this
        }

        fun setPostCode(postCode: String?): Builder {
            this.postCode = postCode
            return this
        }

        fun setPhoneNumber(phoneNumber: String?): Builder {
            this.phoneNumber = phoneNumber
            return this
        }

        fun setFaxNumber(faxNumber: String?): Builder {
            this.faxNumber = faxNumber
            return this
        }

        fun setPatientId(patientId: String?): Builder {
            this.patientId = patientId
            return this
        }

        fun setReference(reference: String?): Builder {
            this.reference = reference
            return this
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun setLongitude(longitude: Double): Builder {
            this.longitude = longitude
            return this
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun setLatitude(latitude: Double): Builder {
            this.latitude = latitude
            return this
        }

        /**
         * The parameter is non-null, so once opening times are set on a builder they cannot be
         * reset to null; only a fresh builder gives null again.
         */
        fun setOpeningTimes(openingTimes: List<OpeningPeriodsForDay>): Builder {
            this.openingTimes = openingTimes
            return this
        }

        /**
         * This fills the websiteUrl property and, like setOpeningTimes, accepts only a non-null
         * value.
         */
        fun setWebsite(websiteUrl: String): Builder {
            this.websiteUrl = websiteUrl
            return this
        }

        fun setRecentlyUsed(recentlyUsed: Boolean): Builder {
            this.recentlyUsed = recentlyUsed
            return this
        }

        /**
         * Each call makes a new Pharmacy from the builder's current values, so one builder can be
         * changed and built again. The lateinit reads happen first, so a missing name or
         * formattedAddress fails here.
         */
        fun build(): Pharmacy {
            val id = id
            val name = name
            val nickname = nickname
            val formattedAddress = formattedAddress
            val postCode = postCode
            val phoneNumber = phoneNumber
            val faxNumber = faxNumber
            val patientId = patientId
            val reference = reference
            val longitude = longitude
            val latitude = latitude
            val times = openingTimes
            val url = websiteUrl
            val recentlyUsed = recentlyUsed
            // Arguments are positional, so their order must match the constructor.
            // isDeliveryPharmacy is not passed, which means it always takes its default of false
            // here.
            return Pharmacy(
                    id, name, nickname, formattedAddress, postCode, phoneNumber, faxNumber, patientId,
                    reference, longitude, latitude, times, url, recentlyUsed)
        }
    }

    companion object {

        /**
         * Creates a new [Builder] instance.
         */
        @JvmStatic
        fun builder(): Builder {
            // Each call returns a separate Builder, so builders never share state.
            return Builder()
        }
    }
}
