/*
 * Fetches the consumer networks for one patient id from the gateway on the io scheduler and
 * delivers the result to the output on the main scheduler. Any error goes to the shared dispatcher
 * with no local handling or logging.
 */
package com.belvevia.sdk.user.consumernetwork.interactors

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.user.consumernetwork.domain.output.GetConsumerNetworksOutput
import com.belvevia.sdk.user.consumernetwork.domain.request.GetConsumerNetworksRequest
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationGateway
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class GetConsumerNetworksInteractor @Inject constructor(
    private val consumerNetworkConfigurationGateway: ConsumerNetworkConfigurationGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // A wrong request or output type throws ClassCastException synchronously, before the
        // gateway is called.
        val getConsumerNetworksRequest = request as GetConsumerNetworksRequest
        val getConsumerNetworksOutput = output as GetConsumerNetworksOutput

        // Whatever the gateway emits is passed through unchanged, so an empty list reaches
        // onConsumerNetworksLoaded like any other result.
        return consumerNetworkConfigurationGateway.getConsumerNetworks(getConsumerNetworksRequest.patientId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { consumerNetworks -> getConsumerNetworksOutput.onConsumerNetworksLoaded(consumerNetworks) },
                { error -> outputErrorDispatcher.dispatch(error, getConsumerNetworksOutput) }
            )
    }
}
