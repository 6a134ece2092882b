package com.belvevia.sdk.auth.experimental

import com.belvevia.sdk.auth.experimental.status.LoginWithJwtStatus
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus
import com.belvevia.sdk.auth.login.domain.request.LoginWithJwtRequest
import com.belvevia.sdk.auth.register.domain.request.RegisterWithJwtRequest
import com.belvevia.sdk.core.usecase.UseCase

/**
 * Rx based entry point of the Auth public api.
 */
interface AuthRxApi {

	/**
	 * Logs-in a user with a JWT token.
	 */
	fun loginWithJwt(): UseCase<LoginWithJwtRequest, LoginWithJwtStatus>

	/**
	 * Registers a user with a JWT token.
	 */
	fun registerWithJwt(): UseCase<RegisterWithJwtRequest, RegisterWithJwtStatus>
}
