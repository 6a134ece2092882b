/*
 * Saves a patient's allergy entries through the gateway and reports the outcome to a
 * SaveAllergiesOutput. execute casts the generic request and output, starts the gateway call on
 * the scheduler from schedulers.io(), and delivers callbacks on the one from schedulers.main(). It
 * returns the Disposable so the caller can stop delivery. Completion without a value triggers the
 * success action. A failure goes to the companion's handler, which reports an expired clinical
 * token directly and sends any other error to the dispatcher.
 */
package com.belvevia.sdk.clinicalrecords.allergy.interactor

import com.belvevia.sdk.clinicalrecords.allergy.domain.output.SaveAllergiesOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.SaveAllergiesRequest
import com.belvevia.sdk.clinicalrecords.allergy.gateway.AllergyGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

class SaveAllergiesInteractor @Inject constructor(private val allergiesGateway: AllergyGateway,
                                                  private val schedulers: RxJava2Schedulers,
                                                  private val outputErrorDispatcher: OutputErrorDispatcher) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // A request or output of another type throws ClassCastException here, before the gateway
        // is called.
        val saveAllergiesRequest = request as SaveAllergiesRequest
        val saveAllergiesOutput = output as SaveAllergiesOutput
        return allergiesGateway
            .saveAllergies(saveAllergiesRequest.patientId, saveAllergiesRequest.allergies)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(SaveAllergiesSuccessAction(saveAllergiesOutput),
                SaveAllergiesErrorConsumer(this, saveAllergiesOutput))
    }

    /**
     * A companion function may read the private outputErrorDispatcher, so the error consumer
     * passes the interactor in to reach it.
     */
    companion object {
        // An expired clinical token is reported to the output directly; other errors go through the dispatcher.
        private fun handleSaveError(interactor: SaveAllergiesInteractor,
                                    error: Throwable,
                                    saveAllergiesOutput: SaveAllergiesOutput) {
            when (error) {
                is ClinicalTokenExpiredException -> saveAllergiesOutput.onClinicalTokenExpired()
                else -> interactor.outputErrorDispatcher.dispatch(error, saveAllergiesOutput)
            }
        }
    }

    /**
     * Runs when the save stream completes; nothing is emitted, so the success callback takes no
     * arguments.
     */
    private class SaveAllergiesSuccessAction(private val saveAllergiesOutput: SaveAllergiesOutput) : Action {

        override fun run() {
            saveAllergiesOutput.onSaveAllergiesSuccess()
        }
    }

    /**
     * A nested class, not an inner one, so it holds the interactor explicitly to give the handler
     * access to its dispatcher.
     */
    private class SaveAllergiesErrorConsumer(private val interactor: SaveAllergiesInteractor,
                                             private val saveAllergiesOutput: SaveAllergiesOutput) : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            handleSaveError(interactor, error, saveAllergiesOutput)
        }
    }
}
