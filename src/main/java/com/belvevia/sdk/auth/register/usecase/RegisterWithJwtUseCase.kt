/*
 * Turns each JWT registration request into a stream of statuses. The request is copied into a
 * gateway request and sent to the registration gateway. Each request's stream emits Loading first,
 * then either RegistrationSuccess with the returned patient id or a status mapped from the error.
 * Errors are caught per request, so a failure ends only that request's stream and later requests
 * are still served.
 */
package com.belvevia.sdk.auth.register.usecase

import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus.Error
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus.InvalidCredentials
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus.InvalidFields
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus.Loading
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus.MissingFields
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus.RegistrationSuccess
import com.belvevia.sdk.auth.login.domain.exception.InvalidCredentialsException
import com.belvevia.sdk.auth.register.domain.exception.InvalidFieldsException
import com.belvevia.sdk.auth.register.domain.exception.MissingFieldsException
import com.belvevia.sdk.auth.register.domain.request.RegisterWithJwtRequest
import com.belvevia.sdk.auth.register.gateway.RegisterGateway
import com.belvevia.sdk.auth.register.gateway.request.RegisterWithJwtGatewayRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * Registers a JWT authenticated user.
 */
internal class RegisterWithJwtUseCase @Inject constructor(
    private val registrationGateway: RegisterGateway
) : AuthenticatedUseCase<RegisterWithJwtRequest, RegisterWithJwtStatus>() {

    /**
     * switchMap drops the previous request's inner stream when a new request arrives, so only the
     * latest registration reports statuses.
     */
    override fun applyUseCase(upstream: Observable<RegisterWithJwtRequest>): Observable<RegisterWithJwtStatus> {
        // The cast widens the success type so Loading and error statuses fit the same stream.
        // onErrorResumeNext sits inside switchMap so an error completes only this inner stream.
        return upstream.switchMap { request ->
            registrationGateway.register(
                request.toGatewayRequest()
            )
                .toObservable()
                .map { patientId -> RegistrationSuccess(patientId) }
                .cast(RegisterWithJwtStatus::class.java)
                .startWith(Loading)
                .onErrorResumeNext(Function { throwable -> Observable.just(throwable.toStatus()) })
        }
    }

    /**
     * Known exceptions map to their own statuses, and the field exceptions pass their field lists
     * on; any other throwable is wrapped in Error.
     */
    private fun Throwable.toStatus(): RegisterWithJwtStatus {
        return when (this) {
            is InvalidCredentialsException -> InvalidCredentials
            is MissingFieldsException -> MissingFields(this.fields)
            is InvalidFieldsException -> InvalidFields(this.fields)
            else -> Error(this)
        }
    }

    /**
     * Arguments are positional, so their order must match RegisterWithJwtGatewayRequest's
     * constructor parameters.
     */
    private fun RegisterWithJwtRequest.toGatewayRequest(): RegisterWithJwtGatewayRequest {
        return RegisterWithJwtGatewayRequest(
            this.jwtToken,
            this.firstName,
            this.lastName,
            this.regionCode,
            this.gender,
            this.dateOfBirth,
            this.phoneNumber,
            this.phoneCountryCode,
            this.membershipChangeConfirmationConsent
        )
    }
}
