/*
 * Immutable latitude and longitude pair, with a deprecated chainable builder that remains for
 * older callers.
 */
package com.belvevia.sdk.maps.place.domain.response

/**
 * A geographic position given by latitude and longitude.
 */
data class Location(val latitude: Double, val longitude: Double) {

    class Builder {
        /**
         * Nullable so that a coordinate left unset is caught in build.
         */
        private var latitude: Double? = null
        private var longitude: Double? = null

        fun setLatitude(latitude: Double): Builder {
            this.latitude = latitude
            return this
        }

        fun setLongitude(longitude: Double): Builder {
            this.longitude = longitude
            return this
        }

        /**
         * Throws NullPointerException if either setter was never called, since both fields start
         * as null.
         */
        fun build() = Location(latitude!!, longitude!!)
    }

    companion object {

        @Deprecated(message = "Use primary constructor")
        @JvmStatic
        fun builder() = Builder()
    }
}
