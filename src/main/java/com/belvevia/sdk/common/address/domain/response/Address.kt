/*
 * Holds a postal address as a read-only value where every field is optional and defaults to null.
 * A nested fluent Builder lets callers, including Java code, set fields one at a time before
 * build() turns them into an Address.
 */
package com.belvevia.sdk.common.address.domain.response

/**
 * As a data class, two addresses with equal field values compare equal and share a hash code, and
 * copy() can replace single fields.
 */
data class Address constructor(
        val id: String? = null,
        val firstLine: String? = null,
        val secondLine: String? = null,
        val thirdLine: String? = null,
        val county: String? = null,
        val postCode: String? = null,
        val city: String? = null,
        val country: String? = null,
        val state: String? = null,
        val stateCode: String? = null
) {

    @SuppressWarnings("UnusedPrivateMember")
    class Builder {

        private var id: String? = null
        private var firstLine: String? = null
        private var secondLine: String? = null
        private var thirdLine: String? = null
        private var county: String? = null
        private var postCode: String? = null
        private var city: String? = null
        private var country: String? = null
        private var state: String? = null
        private var stateCode: String? = null

        /**
         * Each setter returns the same Builder through apply, so calls chain; setting a field
         * twice keeps the last value, and passing null clears it.
         */
        fun setId(id: String?) = apply { this.id = id }

        fun setFirstLine(firstLine: String?) = apply { this.firstLine = firstLine }

        fun setSecondLine(secondLine: String?) = apply { this.secondLine = secondLine }

        fun setThirdLine(thirdLine: String?) = apply { this.thirdLine = thirdLine }

        fun setCounty(county: String?) = apply { this.county = county }

        fun setPostCode(postCode: String?) = apply { this.postCode = postCode }

        fun setCity(city: String?) = apply { this.city = city }

        fun setCountry(country: String?) = apply { this.country = country }

        fun setState(state: String?) = apply { this.state = state }

        fun setStateCode(stateCode: String?) = apply { this.stateCode = stateCode }

        /**
         * Fields never set stay null; the Builder remains usable afterwards, and later setter
         * calls do not change an Address already built.
         */
        fun build() = Address(
                id = id,
                firstLine = firstLine,
                secondLine = secondLine,
                thirdLine = thirdLine,
                county = county,
                postCode = postCode,
                city = city,
                country = country,
                state = state,
                stateCode = stateCode
        )
    }

    companion object {
        /**
         * Lets Java call Address.builder() directly instead of going through the Companion
         * instance.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
