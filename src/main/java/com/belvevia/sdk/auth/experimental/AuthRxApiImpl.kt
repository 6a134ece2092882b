/*
 * Implements AuthRxApi by returning the two injected use cases as they are; it holds no other
 * state and does no work itself, so repeated calls on one instance return the same use case
 * objects.
 */
package com.belvevia.sdk.auth.experimental

import com.belvevia.sdk.auth.experimental.status.LoginWithJwtStatus
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus
import com.belvevia.sdk.auth.login.domain.request.LoginWithJwtRequest
import com.belvevia.sdk.auth.login.jwt.LoginWithJwtUseCase
import com.belvevia.sdk.auth.register.domain.request.RegisterWithJwtRequest
import com.belvevia.sdk.auth.register.usecase.RegisterWithJwtUseCase
import com.belvevia.sdk.core.usecase.UseCase

import javax.inject.Inject

internal class AuthRxApiImpl @Inject constructor(
	private val registerWithJwtUseCase: RegisterWithJwtUseCase,
	private val loginWithJwtUseCase: LoginWithJwtUseCase
) : AuthRxApi {
	/**
	 * The use case is handed out directly, so callers run it with their own request.
	 */
	override fun registerWithJwt(): UseCase<RegisterWithJwtRequest, RegisterWithJwtStatus> =
		registerWithJwtUseCase

	override fun loginWithJwt(): UseCase<LoginWithJwtRequest, LoginWithJwtStatus> = loginWithJwtUseCase
}
