/*
 * Runs the add-address use case by asking the gateway to add the address for the patient and
 * routing the result to the success or error consumer. The gateway call is subscribed on the io
 * scheduler and results are delivered on the main scheduler. The returned Disposable lets the
 * caller cancel the pending call.
 */
package com.belvevia.sdk.user.address.addaddress

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.user.address.domain.output.AddAddressOutput
import com.belvevia.sdk.user.address.domain.request.AddAddressRequest
import com.belvevia.sdk.user.address.gateway.UserAddressesGateway
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class AddAddressInteractor @Inject constructor(
  private val addressesGateway: UserAddressesGateway,
  private val schedulers: RxJava2Schedulers,
  internal val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {
  override fun execute(
    request: Request,
    output: Output
  ): Disposable = with(request as AddAddressRequest) {
    // Both casts throw ClassCastException if the caller passes any other request or output type.
    val addAddressOutput = output as AddAddressOutput

    addressesGateway.addAddressToUser(patientId, address)
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(
        AddAddressSuccessConsumer(addAddressOutput),
        AddAddressErrorConsumer(interactor = this@AddAddressInteractor, output = addAddressOutput)
      )
  }
}
