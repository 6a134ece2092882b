/*
 * Passes the address returned by a successful add-address call unchanged to the output's success
 * callback.
 */
package com.belvevia.sdk.user.address.addaddress

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.user.address.domain.output.AddAddressOutput
import io.reactivex.functions.Consumer

internal class AddAddressSuccessConsumer(
  private val output: AddAddressOutput
) : Consumer<Address> {
  override fun accept(address: Address) {
    output.onAddressAddSuccess(address)
  }
}
