/*
 * Fetches a patient's medications through the gateway and reports the outcome to a
 * GetMedicationsOutput. execute casts its generic arguments, subscribes to the gateway stream on
 * the io scheduler, and delivers results on the main scheduler. It returns the Disposable so the
 * caller can cancel. Success goes to GetMedicationsSuccessConsumer. Failures go to
 * GetMedicationsErrorHandler, which uses the shared handleFetchError to call either the
 * token-expiry callback or the injected error dispatcher.
 */
package com.belvevia.sdk.clinicalrecords.medication.interactor

import com.belvevia.sdk.clinicalrecords.medication.domain.output.GetMedicationsOutput
import com.belvevia.sdk.clinicalrecords.medication.domain.request.GetMedicationsRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.response.Medication
import com.belvevia.sdk.clinicalrecords.medication.gateway.MedicationsGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class GetMedicationsInteractor @Inject constructor(
    private val medicationsGateway: MedicationsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // These are unchecked casts: a request or output of any other type throws
        // ClassCastException here, before any subscription is made, and afterwards both are
        // smart-cast.
        request as GetMedicationsRequest
        output as GetMedicationsOutput

        return medicationsGateway.getMedications(request.patientId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                GetMedicationsSuccessConsumer(output),
                GetMedicationsErrorHandler(this, output)
            )
    }

    private class GetMedicationsSuccessConsumer(
        private val output: GetMedicationsOutput
    ) : Consumer<List<Medication>> {
        override fun accept(medications: List<Medication>) {
            output.onFetchMedicationsSuccess(medications)
        }
    }

    private class GetMedicationsErrorHandler(
        private val interactor: GetMedicationsInteractor,
        private val output: GetMedicationsOutput
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleFetchError(interactor, t, output)
        }
    }

    companion object {
        private fun handleFetchError(
            interactor: GetMedicationsInteractor,
            e: Throwable,
            output: GetMedicationsOutput
        ) {
            // ClinicalTokenExpiredException gets its own callback; any other throwable is handed
            // to the injected dispatcher together with the output.
            if (e !is ClinicalTokenExpiredException) {
                interactor.outputErrorDispatcher.dispatch(e, output)
            } else {
                output.onClinicalTokenExpired()
            }
        }
    }
}
