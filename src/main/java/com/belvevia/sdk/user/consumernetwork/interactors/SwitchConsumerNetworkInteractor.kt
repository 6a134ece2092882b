/*
 * Switches a patient's preferred consumer network by sending the gateway a Patient that holds only
 * the id and the chosen network id. After that update it reloads the session configuration, then
 * notifies the output on the main scheduler. An error from the update or from the reload goes to
 * the shared dispatcher.
 */
package com.belvevia.sdk.user.consumernetwork.interactors

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.configuration.patient.SessionConfigurationUseCase
import com.belvevia.sdk.user.consumernetwork.domain.output.SwitchConsumerNetworkOutput
import com.belvevia.sdk.user.consumernetwork.domain.request.SwitchConsumerNetworkRequest
import com.belvevia.sdk.user.experimental.status.toReadyData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class SwitchConsumerNetworkInteractor @Inject constructor(
    private val patientsGateway: PatientsGateway,
    private val loadSessionConfigurationUseCase: SessionConfigurationUseCase,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        val switchRequest = request as SwitchConsumerNetworkRequest
        val switchOutput = output as SwitchConsumerNetworkOutput

        // Only these two fields are set from the request, and the other Patient fields keep their
        // constructor defaults.
        val patient = Patient(
            id = switchRequest.patientId,
            preferredConsumerNetworkId = switchRequest.consumerNetworkId
        )

        return patientsGateway.updatePatient(patient)
            .flatMap {
                // The reload starts only after updatePatient emits, so it runs after the new
                // preference is saved. Unlike the add flow, a failure here is not swallowed and
                // ends in the error callback.
                Observable.just(LoadSessionConfigurationRequest(switchRequest.patientId, false))
                    .compose(loadSessionConfigurationUseCase)
                    .toReadyData()
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { switchOutput.onConsumerNetworkSwitched() },
                { throwable -> outputErrorDispatcher.dispatch(throwable, switchOutput) }
            )
    }
}
