/*
 * Loads cities from the registration gateway on the io scheduler, keeps only the live ones through
 * LiveCityFilter, and delivers them to the output on the main scheduler. Any error, including one
 * thrown while filtering, goes to the shared error dispatcher instead.
 */
package com.belvevia.sdk.nhsgp.onboarding.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetEligibleCitiesOutput
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class GetEligibleCitiesInteractor @Inject internal constructor(private val nhsGpOnBoardingGateway: RegistrationGateway,
                                                      private val schedulers: RxJava2Schedulers,
                                                      private val outputErrorDispatcher: OutputErrorDispatcher) : NoArgInteractor<Output> {

    override fun execute(output: Output): Disposable {
        // The cast throws ClassCastException for any other Output type, before the fetch starts.
        val getEligibleCitiesOutput = output as GetEligibleCitiesOutput
        return nhsGpOnBoardingGateway
                .getCities()
                .map(LiveCityFilter)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    getEligibleCitiesOutput.onEligibleCitiesLoaded(it)
                }, {
                    outputErrorDispatcher.dispatch(it, output)
                })
    }
}
