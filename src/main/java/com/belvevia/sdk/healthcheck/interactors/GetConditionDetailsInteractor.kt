/*
 * Fetches one condition by id from the health-check gateway and hands it to the caller's output.
 * The gateway call is subscribed on the io scheduler and observed on the main scheduler, so
 * callbacks reach the output on main. A value goes through ConditionDetailsConsumer to
 * onConditionDetailsReceived. An error goes to OutputErrorDispatcher together with the same
 * output. The caller keeps the returned Disposable to cancel the fetch.
 */
package com.belvevia.sdk.healthcheck.interactors

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.healthcheck.domain.output.GetConditionDetailsOutput
import com.belvevia.sdk.healthcheck.domain.request.GetConditionDetailsRequest
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class GetConditionDetailsInteractor @Inject constructor(
        private val healthCheckGateway: HealthCheckGateway,
        private val rxJava2Schedulers: RxJava2Schedulers,
        private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // These casts throw ClassCastException unless the caller passes a
        // GetConditionDetailsRequest and a GetConditionDetailsOutput. Once they pass, request and
        // output are smart-cast, so conditionId and onConditionDetailsReceived are reachable.
        request as GetConditionDetailsRequest
        output as GetConditionDetailsOutput

        return healthCheckGateway.getCondition(request.conditionId)
                .subscribeOn(rxJava2Schedulers.io())
                .observeOn(rxJava2Schedulers.main())
                .subscribe(
                        ConditionDetailsConsumer(output::onConditionDetailsReceived),
                        Consumer {
                            outputErrorDispatcher.dispatch(it, output)
                        }
                )
    }
}
