package com.belvevia.sdk.auth.experimental.status

import com.belvevia.sdk.auth.register.domain.response.JwtRegistrationField
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Register with JWT function status.
 */
sealed class RegisterWithJwtStatus : UseCaseStatus {

	/**
	 * fetching data is in progress.
	 */
	object Loading : RegisterWithJwtStatus()

	/**
	 * Register success.
	 *
	 * @property patientId patient id
	 */
	data class RegistrationSuccess(val patientId: String) : RegisterWithJwtStatus()

	/**
	 * The credentials were not accepted.
	 */
	object InvalidCredentials : RegisterWithJwtStatus()

	/**
	 * Missing fields to be filled to complete registration.
	 *
	 * @property fields missing fields
	 */
	data class MissingFields(val fields: List<JwtRegistrationField>) : RegisterWithJwtStatus()

	/**
	 * Invalid fields.
	 *
	 * @property fields invalid fields
	 */
	data class InvalidFields(val fields: List<JwtRegistrationField>) : RegisterWithJwtStatus()

	/**
	 * Error with registration.
	 *
	 * @property throwable cause of the error
	 */
	data class Error(override val throwable: Throwable) : RegisterWithJwtStatus(), ErrorState
}
