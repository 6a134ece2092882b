/*
 * Runs a pharmacy deletion as a use case. The generic request and output are cast to their
 * delete-specific types, and the gateway call is subscribed on the io scheduler and observed on
 * the main one. On success the output's success callback is called; any error is handed, with that
 * output, to the shared error dispatcher.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.interactor

import com.belvevia.sdk.clinicalrecords.pharmacy.gateway.PharmacyGateway
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.DeletePharmacyOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.DeletePharmacyRequest
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

class DeletePharmacyInteractor @Inject constructor(private val pharmacyGateway: PharmacyGateway,
                                                   private val schedulers: RxJava2Schedulers,
                                                   private val outputErrorDispatcher: OutputErrorDispatcher) :
    Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // These casts are unchecked: any other Request or Output type throws ClassCastException
        // here, before anything is subscribed.
        val deletePharmacyRequest = request as DeletePharmacyRequest
        val deletePharmacyOutput = output as DeletePharmacyOutput

        return pharmacyGateway.deletePharmacy(deletePharmacyRequest.patientId, deletePharmacyRequest.pharmacyId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(DeleteSuccessAction(deletePharmacyOutput), DeleteErrorConsumer(deletePharmacyOutput))
    }

    private class DeleteSuccessAction(private val output: DeletePharmacyOutput) : Action {
        @Throws(Exception::class)
        override fun run() {
            output.onDeletePharmacySuccess()
        }
    }

    /**
     * Declared inner so it can reach the enclosing interactor's outputErrorDispatcher. The success
     * action needs no such access, so it is a plain nested class.
     */
    private inner class DeleteErrorConsumer(private val output: DeletePharmacyOutput) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(error: Throwable) {
            outputErrorDispatcher.dispatch(error, output)
        }
    }
}
