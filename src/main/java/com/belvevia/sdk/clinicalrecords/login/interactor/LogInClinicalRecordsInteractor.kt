/*
 * Logs the current patient into clinical records: it fetches the logged-in patient, builds a
 * gateway request from that patient and the given password, and sends it to the login gateway. The
 * work is subscribed on the io scheduler, and results are observed on the main scheduler. Failures
 * go through the shared error dispatcher with a login-specific dispatcher, and completion calls
 * onLoginSuccess.
 */
package com.belvevia.sdk.clinicalrecords.login.interactor

import com.belvevia.sdk.clinicalrecords.login.gateway.LogInClinicalRecordsGateway
import com.belvevia.sdk.clinicalrecords.login.gateway.request.LogInClinicalRecordsGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.request.LogInClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.user.UserV2Api
import com.belvevia.sdk.user.getRxLoggedInPatient
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientRequest
import com.belvevia.sdk.user.patient.usecase.toFirstData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

internal class LogInClinicalRecordsInteractor @Inject constructor(
    private val loginGateway: LogInClinicalRecordsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher,
    private val userV2Api: UserV2Api
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // Callers must pass a LogInClinicalRecordsRequest and a LogInClinicalRecordsOutput; any
        // other type makes these casts throw.
        val credentialsRequest = request as LogInClinicalRecordsRequest
        val logInOutput = output as LogInClinicalRecordsOutput
        // The value emitted by the gateway call is never read; success is reported only when the
        // whole chain completes.
        return Observable
            .just(GetLoggedInPatientRequest())
            .compose(userV2Api.getRxLoggedInPatient())
            .toFirstData()
            .toObservable()
            .map { patient -> toGatewayRequest(patient, credentialsRequest.password) }
            .flatMapSingle { gatewayRequest ->
                loginGateway.logInClinicalRecords(gatewayRequest)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onError = { error ->
                    outputErrorDispatcher.dispatch(
                        throwable = error,
                        output = logInOutput,
                        errorDispatcher = LogInClinicalRecordsErrorDispatcher()
                    )
                },
                onComplete = {
                    logInOutput.onLoginSuccess()
                }
            )
    }

    private companion object {
        /**
         * A patient with a null id or email gets an empty string for that field, so building the
         * request does not fail here.
         */
        fun toGatewayRequest(
            patient: Patient,
            password: String
        ): LogInClinicalRecordsGatewayRequest =
            LogInClinicalRecordsGatewayRequest(
                patientId = patient.id.orEmpty(),
                email = patient.email.orEmpty(),
                password = password
            )
    }
}
