/*
 * Loads the initial health-check flows from the gateway with no request argument. The call runs on
 * the io scheduler and delivers on main. The list goes through InitialFlowsConsumer to
 * onInitialHealthCheckFlowsReceived, while errors go to OutputErrorDispatcher with the same
 * output.
 */
package com.belvevia.sdk.healthcheck.interactors

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.healthcheck.domain.output.GetInitialHealthCheckFlowsOutput
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class GetInitialHealthCheckFlowsInteractor @Inject constructor(
    private val healthCheckGateway: HealthCheckGateway,
    private val rxJava2Schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {
    override fun execute(output: Output): Disposable {
        // This throws ClassCastException for any output that is not a
        // GetInitialHealthCheckFlowsOutput, before the gateway is ever called.
        output as GetInitialHealthCheckFlowsOutput
        return healthCheckGateway.getFlows()
            .subscribeOn(rxJava2Schedulers.io())
            .observeOn(rxJava2Schedulers.main())
            .subscribe(InitialFlowsConsumer(output::onInitialHealthCheckFlowsReceived), Consumer {
                outputErrorDispatcher.dispatch(it, output)
            })
    }

}
