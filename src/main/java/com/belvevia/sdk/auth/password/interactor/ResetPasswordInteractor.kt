/*
 * Starts a password reset for an email address. An invalid address is reported to the output
 * straight away, with no gateway call. Otherwise PasswordGateway.resetPassword runs on the io
 * scheduler, and its completion or error is delivered on the main scheduler.
 */
package com.belvevia.sdk.auth.password.interactor

import com.belvevia.sdk.auth.password.domain.output.ResetPasswordOutput
import com.belvevia.sdk.auth.password.domain.request.ResetPasswordRequest
import com.belvevia.sdk.auth.password.gateway.PasswordGateway
import com.belvevia.sdk.auth.password.gateway.request.ResetPasswordGatewayRequest
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.core.validator.EmailValidator

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class ResetPasswordInteractor @Inject constructor(
    private val passwordGateway: PasswordGateway,
    private val emailValidator: EmailValidator,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // Any other request or output type throws ClassCastException here.
        val passwordRequest = request as ResetPasswordRequest
        val passwordOutput = output as ResetPasswordOutput
        // The check runs on the calling thread, so onEmailInvalidError fires before execute
        // returns.
        return if (!emailValidator.isValid(passwordRequest.email)) {
            passwordOutput.onEmailInvalidError()
            // This gives callers a Disposable in both branches. It is tied to no work, so
            // disposing it has no effect.
            Disposables.empty()
        } else
            passwordGateway.resetPassword(ResetPasswordGatewayRequest(passwordRequest.email))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeBy(onError = { outputErrorDispatcher.dispatch(it, passwordOutput) }, onComplete = {
                    passwordOutput.onSuccess()
                })
    }
}
