/*
 * Forwards any error from the add-address stream to the interactor's shared error dispatcher,
 * which reports it to the given output.
 */
package com.belvevia.sdk.user.address.addaddress

import com.belvevia.sdk.user.address.domain.output.AddAddressOutput
import io.reactivex.functions.Consumer

internal class AddAddressErrorConsumer(
  private val interactor: AddAddressInteractor,
  private val output: AddAddressOutput
) : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    interactor.outputErrorDispatcher.dispatch(error, output)
  }
}
