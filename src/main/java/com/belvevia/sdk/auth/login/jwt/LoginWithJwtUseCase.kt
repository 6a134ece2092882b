/*
 * Turns a stream of JWT login requests into a stream of login statuses by calling the gateway once
 * per request. Each call emits Loading first, then either LoginSuccess with the returned patient
 * id or a failure status. Because errors are mapped to statuses inside each call, a gateway
 * failure does not end the returned stream.
 */
package com.belvevia.sdk.auth.login.jwt

import com.belvevia.sdk.auth.experimental.status.LoginWithJwtStatus
import com.belvevia.sdk.auth.login.domain.exception.InvalidCredentialsException
import com.belvevia.sdk.auth.login.domain.request.LoginWithJwtRequest
import com.belvevia.sdk.auth.login.jwtgateway.LoginWithJwtGateway
import com.belvevia.sdk.auth.login.jwtgateway.request.LoginWithJwtGatewayRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class LoginWithJwtUseCase @Inject constructor(
    private val loginGateway: LoginWithJwtGateway
) : AuthenticatedUseCase<LoginWithJwtRequest, LoginWithJwtStatus>() {
    override fun applyUseCase(upstream: Observable<LoginWithJwtRequest>): Observable<LoginWithJwtStatus> {
        // switchMap disposes the call still running for an earlier request when a new one arrives,
        // so only the latest request's statuses reach downstream.
        return upstream.switchMap { request ->
            loginGateway.loginWithJwt(request.toGatewayRequest())
                .toObservable()
                .map { patientId -> LoginWithJwtStatus.LoginSuccess(patientId) }
                .cast(LoginWithJwtStatus::class.java)
                .startWith(LoginWithJwtStatus.Loading)
                .onErrorResumeNext(Function { error: Throwable ->
                    Observable.just(error.mapErrorToStatus())
                })
        }
    }

    private companion object {
        private fun LoginWithJwtRequest.toGatewayRequest() = LoginWithJwtGatewayRequest(jwtToken)

        /**
         * InvalidCredentialsException becomes InvalidCredentials; any other throwable is wrapped
         * in Error, which keeps the cause for the caller.
         */
        private fun Throwable.mapErrorToStatus(): LoginWithJwtStatus {
            return when (this) {
                is InvalidCredentialsException -> LoginWithJwtStatus.InvalidCredentials
                else -> LoginWithJwtStatus.Error(this)
            }
        }
    }
}
