/*
 * Creates a password in three steps. CreatePasswordValidator checks the request on the computation
 * scheduler. The id and password taken from the request are then sent through PasswordGateway on
 * the io scheduler. After success, the PatientRepository entry for the returned id is invalidated,
 * and the output is told on the main scheduler. Validation failures reach a dedicated output
 * callback, and any other error goes to OutputErrorDispatcher.
 */
package com.belvevia.sdk.auth.password.interactor

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.auth.password.domain.exception.InvalidPasswordException
import com.belvevia.sdk.auth.password.domain.output.CreatePasswordOutput
import com.belvevia.sdk.auth.password.domain.request.CreatePasswordRequest
import com.belvevia.sdk.auth.password.gateway.PasswordGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

internal class CreatePasswordInteractor @Inject constructor(
    private val passwordGateway: PasswordGateway,
    private val patientRepository: PatientRepository,
    private val schedulers: RxJava2Schedulers,
    private val createPasswordValidator: CreatePasswordValidator,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // These casts run before subscription, so a wrong request or output type throws
        // ClassCastException to the caller rather than reaching onError.
        val passwordRequest = request as CreatePasswordRequest
        val passwordOutput = output as CreatePasswordOutput
        return createPasswordValidator.validate(passwordRequest)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.io())
            .flatMap { (id, password) ->
                passwordGateway.createPassword(id, password)
            }
            .doOnSuccess {
                // This runs on the io scheduler before observeOn(main), so the invalidation
                // finishes before onPasswordCreationSuccess. If it throws, the error goes to
                // onError instead.
                patientRepository.execute(it.id, RepositoryCommand.Invalidate)
            }
            .observeOn(schedulers.main())
            .subscribeBy(onError = {
                handleCreatePasswordError(passwordOutput, it)
            }, onSuccess = {
                passwordOutput.onPasswordCreationSuccess()
            })
    }

    private fun handleCreatePasswordError(output: CreatePasswordOutput, throwable: Throwable) {
        // Only the validator raises InvalidPasswordException, carrying the localized policy
        // message. Gateway and repository failures go to the shared dispatcher.
        when (throwable) {
            is InvalidPasswordException -> output.onInvalidPasswordError(throwable.message)
            else -> outputErrorDispatcher.dispatch(throwable, output)
        }
    }
}
