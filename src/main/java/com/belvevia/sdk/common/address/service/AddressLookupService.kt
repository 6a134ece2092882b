package com.belvevia.sdk.common.address.service

import com.belvevia.sdk.common.address.domain.request.GetAddressesForPostcodeRequest
import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.common.address.gateway.AddressGateway
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class AddressLookupService @Inject constructor(
    private val addressesGateway: AddressGateway
) {
    /**
     * Fetches the address suggestions for the request's postcode and, at the same time,
     * the states of the request's country (none when no country code is given).
     *
     * Each suggestion's state is replaced by the fetched state with the same code;
     * suggestions without a matching state keep their own.
     */
    suspend fun fetchAddressesForPostcode(request: GetAddressesForPostcodeRequest): List<AddressSuggestion> {
        // coroutineScope makes a failure in either fetch cancel the other and rethrow from this
        // call.
        return coroutineScope {
            val addressesDeferred = async {
                addressesGateway.searchAddresses(
                    postcode = request.postcode,
                    regionIso = request.countryCode
                )
            }
            // Runs alongside the address search; a null country code gives no states and makes no
            // gateway call.
            val statesDeferred = async {
                request.countryCode?.let { addressesGateway.getStates(it) } ?: emptyList()
            }

            val addresses = addressesDeferred.await()
            val states = statesDeferred.await()

            addresses.map {
                // The first state with an equal code wins, so list order settles duplicates.
                val matchingState = states.find { state -> state.code == it.state?.code }
                it.copy(state = matchingState ?: it.state)
            }
        }
    }
}
