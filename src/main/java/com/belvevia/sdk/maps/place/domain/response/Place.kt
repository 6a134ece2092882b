/*
 * Holds one place's location, name, address and optional details, and offers a builder besides the
 * constructor. Each Builder setter stores a value and returns the same builder, so calls can be
 * chained. build() then passes the stored values to the constructor.
 */
package com.belvevia.sdk.maps.place.domain.response

import com.belvevia.sdk.common.address.domain.response.Address

data class Place(
        val location: Location,
        val name: String,
        val address: Address,
        val reference: String? = null,
        val openingPeriodsForDays: List<OpeningPeriodsForDay> = emptyList(),
        val phoneNumber: String? = null,
        val recentlyUsed: Boolean = false
) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder {

        /**
         * Location, address and name are lateinit with no default, so build() throws
         * UninitializedPropertyAccessException unless all three setters ran first.
         */
        private lateinit var location: Location
        private lateinit var address: Address
        private lateinit var name: String
        private var reference: String? = null
        /**
         * Starts empty, like the constructor default, so an unset builder yields no opening
         * periods.
         */
        private var openingHours: List<OpeningPeriodsForDay> = emptyList()
        private var phoneNumber: String? = null
        private var recentlyUsed: Boolean = false

        fun setAddress(address: Address): Builder = apply { this.address = address }

        fun setLocation(location: Location): Builder = apply { this.location = location }

        fun setName(name: String): Builder = apply { this.name = name }

        fun setOpeningPeriodsForDays(
                openingPeriodsForDays: List<OpeningPeriodsForDay>): Builder = apply {
            this.openingHours = openingPeriodsForDays
        }

        fun setPhoneNumber(phoneNumber: String?): Builder = apply { this.phoneNumber = phoneNumber }

        fun setRecentlyUsed(recentlyUsed: Boolean): Builder = apply {
            this.recentlyUsed = recentlyUsed
        }

        fun setReference(reference: String?) = apply { this.reference = reference }

        /**
         * Arguments are positional and must follow the constructor order, where name comes before
         * address.
         */
        fun build() =
                Place(location, name, address, reference, openingHours, phoneNumber, recentlyUsed)
    }
}
