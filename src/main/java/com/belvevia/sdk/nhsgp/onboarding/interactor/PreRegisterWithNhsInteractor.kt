/*
 * Submits an NHS pre-registration built from the request's email, postcode and patient id through
 * the registration gateway, then reports the outcome to the output. The gateway call is subscribed
 * on the IO scheduler and observed on the main one, so both the success callback and the error
 * dispatch reach the output on the main thread. The returned Disposable lets the caller cancel the
 * call.
 */
package com.belvevia.sdk.nhsgp.onboarding.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.nhsgp.onboarding.domain.output.PreRegisterWithNhsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.request.PreRegisterWithNhsRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.PreRegisterWithNhsGatewayRequest

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

import javax.inject.Inject

internal class PreRegisterWithNhsInteractor @Inject constructor(
    private val nhsGpOnboardingGateway: RegistrationGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // These casts throw ClassCastException if any other request or output type is passed,
        // before any gateway work starts.
        val typedRequest = request as PreRegisterWithNhsRequest
        val typedOutput = output as PreRegisterWithNhsOutput

        return nhsGpOnboardingGateway.submitRegistration(
            PreRegisterWithNhsGatewayRequest(
                typedRequest.email,
                typedRequest.postcode,
                typedRequest.patientId
            )
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                Action {
                    typedOutput.onPreRegistrationSuccessful()
                },
                Consumer { throwable ->
                    outputErrorDispatcher.dispatch(throwable, typedOutput)
                }
            )
    }
}
