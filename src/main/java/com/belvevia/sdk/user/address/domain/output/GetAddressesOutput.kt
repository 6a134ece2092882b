/*
 * Callback contract for fetching addresses: success receives the list of addresses, and
 * authentication and network error callbacks are inherited.
 */
package com.belvevia.sdk.user.address.domain.output

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetAddressesOutput : OutputWithAuthenticationError, OutputWithNetworkError {
  fun onAddressesFetchSuccess(addresses: List<Address>)
}
