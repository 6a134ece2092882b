/*
 * Checks whether a postcode is eligible by asking the registration gateway for its city, doing the
 * lookup on the io scheduler and reporting on the main scheduler. A successful result goes to the
 * suspended or the passed callback, depending on its suspended flag. A failure of a recognised
 * type goes to a matching eligibility callback; any other failure goes to the shared error
 * dispatcher. The returned Disposable lets the caller cancel the lookup.
 */
package com.belvevia.sdk.nhsgp.onboarding.interactor

import com.belvevia.sdk.common.address.domain.exception.InvalidPostcodeException
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.nhsgp.onboarding.domain.exception.CountryIneligibleException
import com.belvevia.sdk.nhsgp.onboarding.domain.exception.PostCodeIneligibleException
import com.belvevia.sdk.nhsgp.onboarding.domain.output.CheckEligibilityOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.request.CheckEligibilityRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.PostCodeValidationGatewayRequest

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class CheckEligibilityInteractor @Inject internal constructor(private val nhsGpOnboardingGateway: RegistrationGateway,
                                                     private val schedulers: RxJava2Schedulers,
                                                     private val outputErrorDispatcher: OutputErrorDispatcher) : Interactor<Request, Output> {

    /**
     * Each known exception type gets its own callback, so the output can tell an ineligible
     * postcode, an ineligible country and a malformed postcode apart; any other failure falls
     * through to the generic dispatcher.
     */
    private fun handleError(e: Throwable, output: CheckEligibilityOutput) {
        when (e) {
            is PostCodeIneligibleException -> output.handleEligibilityCheckFailed()
            is CountryIneligibleException -> output.handleCountryValidationFailed()
            is InvalidPostcodeException -> output.handlePostCodeValidationFailed()
            else -> outputErrorDispatcher.dispatch(e, output)
        }
    }

    override fun execute(request: Request, output: Output): Disposable {
        // Both casts throw ClassCastException when the caller passes any other Request or Output
        // type, before anything is subscribed.
        val checkEligibilityRequest = request as CheckEligibilityRequest
        val checkEligibilityOutput = output as CheckEligibilityOutput
        return nhsGpOnboardingGateway
                .getCity(PostCodeValidationGatewayRequest(checkEligibilityRequest.postCode))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeBy(
                        onError = {
                            handleError(it, checkEligibilityOutput)
                        },
                        onSuccess = {
                            if (it.suspended) {
                                checkEligibilityOutput.handleSuspendedRegistrations(it)
                            } else {
                                checkEligibilityOutput.handleEligibilityCheckPassed(it)
                            }
                        }
                )
    }
}
