/*
 * Links a consumer network to a patient by sending the patient id and a code to the gateway. If
 * that succeeds, it clears the cached patient and patient-list data and reloads the session
 * configuration. It then hands the network the gateway returned to the output on the main
 * scheduler. An InvalidConsumerNetworkCodeException goes to the output's invalid-code callback,
 * and any other error goes to the shared error dispatcher. Every error is logged.
 */
package com.belvevia.sdk.user.consumernetwork.interactors

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.clinicalrecords.patient.domain.response.ConsumerNetwork
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.configuration.patient.SessionConfigurationUseCase
import com.belvevia.sdk.user.consumernetwork.domain.exception.InvalidConsumerNetworkCodeException
import com.belvevia.sdk.user.consumernetwork.domain.output.AddConsumerNetworkOutput
import com.belvevia.sdk.user.consumernetwork.domain.request.AddConsumerNetworkRequest
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationGateway
import com.belvevia.sdk.user.consumernetwork.gateway.queries.AddConsumerNetworkGatewayRequest
import com.belvevia.sdk.user.experimental.status.toReadyData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class AddConsumerNetworkInteractor @Inject constructor(
    private val consumerNetworkConfigurationGateway: ConsumerNetworkConfigurationGateway,
    private val loadSessionConfigurationUseCase: SessionConfigurationUseCase,
    private val schedulers: RxJava2Schedulers,
    private val babyLog: BabyLog,
    private val outputErrorDispatcher: OutputErrorDispatcher,
    private val patientRepository: PatientRepository,
    private val patientsRepository: PatientsRepository
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // Both casts throw ClassCastException from execute itself, before anything is subscribed,
        // when callers pass other request or output types.
        val addConsumerNetworkRequest = request as AddConsumerNetworkRequest
        val addConsumerNetworkOutput = output as AddConsumerNetworkOutput

        val addConsumerNetworkGatewayRequest = AddConsumerNetworkGatewayRequest(
            patientId = addConsumerNetworkRequest.patientId,
            code = addConsumerNetworkRequest.code
        )

        // The returned Disposable cancels the whole chain, including a session reload that is
        // still running; once disposed, neither output callback fires.
        return consumerNetworkConfigurationGateway.addConsumerNetwork(addConsumerNetworkGatewayRequest)
            .doOnSuccess {
                // doOnSuccess runs before flatMap, so both caches are already invalidated when the
                // session reload starts. An exception thrown here fails the chain and goes to
                // handleAddError even though the gateway call succeeded.
                invalidatePatient(addConsumerNetworkRequest.patientId)
            }
            .flatMap {
                // it is the ConsumerNetwork the gateway returned, and it is what reaches
                // onConsumerNetworkAdded, not anything the reload produces.
                loadConfiguredNetwork(addConsumerNetworkRequest.patientId, it)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { network -> addConsumerNetworkOutput.onConsumerNetworkAdded(network) },
                { error -> handleAddError(error, addConsumerNetworkOutput) }
            )
    }

    /**
     * The invalid-code case passes only the exception message, which may be null. All other errors
     * go through the dispatcher, which chooses the callback.
     */
    private fun handleAddError(error: Throwable, addConsumerNetworkOutput: AddConsumerNetworkOutput) {
        if (error is InvalidConsumerNetworkCodeException) {
            addConsumerNetworkOutput.onInvalidCode(error.message)
        } else {
            outputErrorDispatcher.dispatch(error, addConsumerNetworkOutput)
        }
        // Logging runs after the output has been notified, on the main scheduler, for both kinds
        // of error.
        babyLog.e(error)
    }

    /**
     * The single patient entry is keyed by id, while the patient list uses Unit as its key, so
     * both are invalidated on every successful add.
     */
    private fun invalidatePatient(patientId: String) {
        patientRepository.execute(patientId, RepositoryCommand.Invalidate)
        patientsRepository.execute(Unit, RepositoryCommand.Invalidate)
    }

    // A failed session configuration reload still reports the added network.
    private fun loadConfiguredNetwork(patientId: String, network: ConsumerNetwork) =
        Observable.just(LoadSessionConfigurationRequest(patientId, false))
            .compose(loadSessionConfigurationUseCase)
            .toReadyData()
            .flatMap { Single.just(network) }
            .onErrorResumeNext(Single.just(network))
}
