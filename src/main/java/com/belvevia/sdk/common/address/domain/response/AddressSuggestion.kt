/*
 * Carries one address match as a read-only value whose fields are all optional, with a nested
 * State giving a region code and name. A chained Builder collects fields one setter at a time, and
 * build() turns its current values into a new AddressSuggestion.
 */
package com.belvevia.sdk.common.address.domain.response

data class AddressSuggestion constructor(
    val addressFirstLine:String? = null,
    val addressSecondLine:String? = null,
    val postcode: String? = null,
    val premise: String? = null,
    val county: String? = null,
    val district: String? = null,
    val city: String? = null,
    val state: State? = null
) {

    @SuppressWarnings("UnusedPrivateMember")
    class Builder {

        private var addressFirstLine:String? = null
        private var addressSecondLine:String? = null
        private var postcode: String? = null
        private var premise: String? = null
        private var county: String? = null
        private var district: String? = null
        private var city: String? = null
        private var state: State? = null

        fun setAddressFirstLine(addressFirstLine: String?) = apply { this.addressFirstLine = addressFirstLine }

        fun setAddressSecondLine(addressSecondLine: String?) = apply { this.addressSecondLine = addressSecondLine}

        fun setPostcode(postcode: String?) = apply { this.postcode = postcode }

        fun setPremise(premise: String?) = apply { this.premise = premise }

        fun setCounty(county: String?) = apply { this.county = county }

        fun setDistrict(district: String?) = apply { this.district = district }

        fun setCity(city: String?) = apply { this.city = city }

        /**
         * Stores the given State reference itself, not a copy; State exposes only read-only
         * properties.
         */
        fun setState(state: State?) = apply { this.state = state }


        /**
         * Any field left unset, state included, reaches the suggestion as null.
         */
        fun build() = AddressSuggestion(
            addressFirstLine = addressFirstLine,
            addressSecondLine = addressSecondLine,
            postcode = postcode,
            premise = premise,
            county = county,
            district = district,
            city = city,
            state = state,
        )
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can write AddressSuggestion.builder().
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
