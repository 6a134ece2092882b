/*
 * Fetches one patient's allergies from the gateway and hands the result to a GetAllergiesOutput.
 * execute casts the generic request and output, subscribes to the gateway stream on the scheduler
 * from schedulers.io(), and delivers results on the one from schedulers.main(). It returns the
 * Disposable so the caller can cancel delivery. A success consumer passes the list on, and an
 * error consumer sends failures to the companion's handler. That handler separates an expired
 * clinical token from every other error.
 */
package com.belvevia.sdk.clinicalrecords.allergy.interactor

import com.belvevia.sdk.clinicalrecords.allergy.domain.output.GetAllergiesOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.GetAllergiesRequest
import com.belvevia.sdk.clinicalrecords.allergy.domain.response.Allergy
import com.belvevia.sdk.clinicalrecords.allergy.gateway.AllergyGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class GetAllergiesInteractor @Inject constructor(private val allergiesGateway: AllergyGateway,
                                                 private val schedulers: RxJava2Schedulers,
                                                 private val outputErrorDispatcher: OutputErrorDispatcher) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // A request or output of another type throws ClassCastException here, before any
        // subscription exists.
        val allergiesRequest = request as GetAllergiesRequest
        val allergiesOutput = output as GetAllergiesOutput
        return allergiesGateway
            .getAllergies(allergiesRequest.patientId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(GetAllergiesSuccessConsumer(allergiesOutput), GetAllergiesErrorConsumer(this, allergiesOutput))
    }

    /**
     * A companion function may read the private outputErrorDispatcher, so the error consumer
     * passes the interactor in to reach it.
     */
    companion object {
        // An expired clinical token is reported to the output directly; other errors go through the dispatcher.
        private fun handleGetError(interactor: GetAllergiesInteractor,
                                   error: Throwable,
                                   allergiesOutput: GetAllergiesOutput) {
            when (error) {
                is ClinicalTokenExpiredException -> allergiesOutput.onClinicalTokenExpired()
                else -> interactor.outputErrorDispatcher.dispatch(error, allergiesOutput)
            }
        }
    }

    /**
     * Passes the emitted list to the output unchanged, on the scheduler set by observeOn.
     */
    private class GetAllergiesSuccessConsumer(private val allergiesOutput: GetAllergiesOutput) : Consumer<List<Allergy>> {

        override fun accept(allergies: List<Allergy>) {
            allergiesOutput.onFetchAllergiesSuccess(allergies)
        }
    }

    /**
     * A nested class, not an inner one, so it holds the interactor explicitly to give the handler
     * access to its dispatcher.
     */
    private class GetAllergiesErrorConsumer(private val interactor: GetAllergiesInteractor,
                                            private val allergiesOutput: GetAllergiesOutput) : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            handleGetError(interactor, error, allergiesOutput)
        }
    }
}
