/*
 * Callback contract for a postcode lookup: suggestions on success, the throwable when the postcode
 * is rejected, plus inherited network-error callbacks.
 */
package com.belvevia.sdk.common.address.domain.output

import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetAddressesForPostcodeOutput : OutputWithNetworkError {
    fun onAddressSuggestionsFetched(addressSuggestions: List<AddressSuggestion>)
    fun onInvalidPostcode(throwable: Throwable)
}
