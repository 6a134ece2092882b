/*
 * Sends a patient's medication entries to the gateway for saving and reports completion or failure
 * to a SaveMedicationsOutput. execute casts its arguments, runs the gateway call on the io
 * scheduler, observes on the main scheduler, and returns the Disposable for cancellation.
 * Completion carries no value, so an Action triggers onSaveMedicationsSuccess, and errors flow
 * through SaveMedicationsErrorHandler into handleSaveError.
 */
package com.belvevia.sdk.clinicalrecords.medication.interactor

import com.belvevia.sdk.clinicalrecords.medication.domain.output.SaveMedicationsOutput
import com.belvevia.sdk.clinicalrecords.medication.domain.request.SaveMedicationsRequest
import com.belvevia.sdk.clinicalrecords.medication.gateway.MedicationsGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SaveMedicationsInteractor @Inject constructor(
    private val medicationsGateway: MedicationsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // A request that is not a SaveMedicationsRequest, or an output that is not a
        // SaveMedicationsOutput, throws ClassCastException here before the gateway is called.
        request as SaveMedicationsRequest
        output as SaveMedicationsOutput

        return medicationsGateway.saveMedications(
            request.patientId,
            request.medications
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                SaveMedicationsSuccessAction(output),
                SaveMedicationsErrorHandler(this, output)
            )
    }

    private class SaveMedicationsSuccessAction(
        private val output: SaveMedicationsOutput
    ) : Action {
        override fun run() {
            output.onSaveMedicationsSuccess()
        }
    }

    private class SaveMedicationsErrorHandler(
        private val interactor: SaveMedicationsInteractor,
        private val output: SaveMedicationsOutput
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleSaveError(interactor, t, output)
        }
    }

    companion object {
        private fun handleSaveError(
            interactor: SaveMedicationsInteractor,
            e: Throwable,
            output: SaveMedicationsOutput
        ) {
            // Token expiry goes to onClinicalTokenExpired; any other throwable is passed with the
            // output to the dispatcher.
            if (e !is ClinicalTokenExpiredException) {
                interactor.outputErrorDispatcher.dispatch(e, output)
            } else {
                output.onClinicalTokenExpired()
            }
        }
    }
}
