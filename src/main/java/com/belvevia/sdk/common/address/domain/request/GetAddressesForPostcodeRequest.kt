/*
 * Postcode search input; with a null countryCode, AddressLookupService fetches no states.
 */
package com.belvevia.sdk.common.address.domain.request

data class GetAddressesForPostcodeRequest(
    val postcode: String,
    val countryCode: String? = null
)
