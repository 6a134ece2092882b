/*
 * Registers a user with an NHS GP in three steps: the request is validated, mapped to registration
 * details and sent to the gateway to get a patient, and then that patient's session configuration
 * is loaded. Validation runs on the computation scheduler, the gateway and configuration steps run
 * on IO, and results are delivered on main. On success the output gets onNhsRegistrationSuccess.
 * On failure handleRegistrationError routes the error to specific output callbacks.
 * onRequestExecuted follows either outcome.
 */
package com.belvevia.sdk.nhsgp.onboarding.interactor

import com.belvevia.sdk.clinicalrecords.patient.domain.exception.EmergencyContactPhoneNumberSameAsPersonalPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidDateOfArrivalException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidEmergencyContactPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidPreviousAddressFirstLineException
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.common.failure.CompositeException
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.nhsgp.onboarding.domain.exception.GenericNhsGpRegistrationException
import com.belvevia.sdk.nhsgp.onboarding.domain.output.RegisterWithNhsGpOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.request.RegisterWithNhsGpRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper.RegisterWithNhsGpRequestMapper
import com.belvevia.sdk.nhsgp.onboarding.validation.RegisterWithNhsGpValidator
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationException
import com.belvevia.sdk.user.configuration.patient.SessionConfigurationUseCase
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.experimental.status.toReadyData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

internal class RegisterWithNhsGpInteractor @Inject constructor(
    private val requestMapper: RegisterWithNhsGpRequestMapper,
    private val registerWithNhsGpRequestValidator: RegisterWithNhsGpValidator,
    private val nhsGpOnboardingGateway: RegistrationGateway,
    private val loadSessionConfigurationUseCase: SessionConfigurationUseCase,
    private val schedulers: RxJava2Schedulers,
    private val babyLog: BabyLog,
    private val outputErrorDispatcher: OutputErrorDispatcher

) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        val typedRequest = request as RegisterWithNhsGpRequest
        val typedOutput = output as RegisterWithNhsGpOutput

        val execute = registerWithNhsGpRequestValidator.validate(typedRequest, typedOutput)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.io())
            .flatMap { inputRequest ->
                nhsGpOnboardingGateway.getPatient(RegisterWithNhsGpRequestMapper.toRegistrationDetails(inputRequest)!!)
            }
            .flatMap { it.loadReadySessionConfiguration() }
            .observeOn(schedulers.main())
            .doAfterTerminate {
                typedOutput.onRequestExecuted()
            }
        return execute.subscribeBy(
            onError = { handleRegistrationError(typedOutput, it) },
            onSuccess = { typedOutput.onNhsRegistrationSuccess() }
        )
    }

    /**
     * Builds a configuration request from the patient's id with the flag set to false and runs it
     * through the session configuration use case as a transformer. The result then passes through
     * toReadyData, whose emission decides when registration succeeds.
     */
    private fun Patient.loadReadySessionConfiguration() =
        Observable.just(LoadSessionConfigurationRequest(id, false))
            .compose(loadSessionConfigurationUseCase)
            .toReadyData()

    private fun handleRegistrationError(output: RegisterWithNhsGpOutput, e: Throwable) {
        when (e) {
            // Runs the error callbacks queued up during validation
            is ValidationException -> while (!e.errors.isEmpty()) {
                // Each poll removes one callback, so the loop drains the queue and runs every
                // queued callback once.
                e.errors.poll().run()
            }
            is CompositeException ->
                e.throwables.forEach {
                    if (it is EmergencyContactPhoneNumberSameAsPersonalPhoneNumberException) {
                        output.onEmergencyContactPhoneNumberSameAsPersonalPhoneNumberError()
                    } else if (it is InvalidEmergencyContactPhoneNumberException) {
                        output.onInvalidEmergencyContactPhoneNumberError()
                    } else if (it is InvalidPreviousAddressFirstLineException) {
                        output.onPreviousAddressFirstLineError()
                    } else if (it is GenericNhsGpRegistrationException) {
                        output.onRegistrationError(it.message)
                    } else if (it is InvalidDateOfArrivalException) {
                        output.onDateOfArrivalNotValidValidationError()
                    } else {
                        // Failures that match none of the types above are logged as warnings
                        // before being reported as unknown.
                        babyLog.w(it)
                        output.onUnknownError(it)
                    }
                }
            else ->
                outputErrorDispatcher.dispatch(e, output)
        }
    }
}
