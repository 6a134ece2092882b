/*
 * Contract for postcode address lookup, optionally scoped to a region, and for listing a region's
 * states, as suspending calls.
 */
package com.belvevia.sdk.common.address.gateway

import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.common.address.domain.response.State

interface AddressGateway {
    suspend fun searchAddresses(
        postcode: String,
        regionIso: String?
    ): List<AddressSuggestion>

    suspend fun getStates(regionIso: String): List<State>
}
