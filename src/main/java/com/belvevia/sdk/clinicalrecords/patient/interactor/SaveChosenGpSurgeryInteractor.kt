/*
 * Saves a patient's chosen GP details through the gateway, then invalidates the cached patient
 * record and reports completion or failure to SaveChosenGpSurgeryOutput. The work runs on the io
 * scheduler, and results are delivered on the main scheduler. Errors go through
 * OutputErrorDispatcher, with the GP-specific dispatcher supplied as its errorDispatcher.
 */
package com.belvevia.sdk.clinicalrecords.patient.interactor

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.clinicalrecords.patient.domain.output.SaveChosenGpSurgeryOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SaveChosenSurgeryRequest
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.disposables.Disposable

import javax.inject.Inject

internal class SaveChosenGpSurgeryInteractor @Inject constructor(
    private val patientsGateway: PatientsGateway,
    private val schedulers: RxJava2Schedulers,
    private val saveChosenGpSurgeryErrorDispatcher: SaveChosenGpSurgeryErrorDispatcher,
    private val outputErrorDispatcher: OutputErrorDispatcher,
    private val patientRepository: PatientRepository
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // These are unchecked casts: a request or output of any other type throws
        // ClassCastException here, before anything is subscribed.
        request as SaveChosenSurgeryRequest
        output as SaveChosenGpSurgeryOutput

        return patientsGateway.updateGpDetails(request.patientId, request.gpDetails)
            .doOnSuccess { invalidateCache(request.patientId) }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                output::onSuccess,
                {
                    outputErrorDispatcher.dispatch(
                        throwable = it,
                        output = output,
                        errorDispatcher = saveChosenGpSurgeryErrorDispatcher
                    )
                }
            )
    }

    private fun invalidateCache(patientId: String) =
        patientRepository.execute(patientId, RepositoryCommand.Invalidate)
}
