package com.belvevia.sdk.auth.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Login with JWT function status.
 */
sealed class LoginWithJwtStatus : UseCaseStatus {

	/**
	 * fetching data is in progress.
	 */
	object Loading : LoginWithJwtStatus()

	/**
	 * @property patientId patient id
	 */
	data class LoginSuccess(val patientId: String) : LoginWithJwtStatus()

	/**
	 * The credentials were not accepted.
	 */
	object InvalidCredentials : LoginWithJwtStatus()

	/**
	 * @property throwable cause of the error
	 */
	data class Error(override val throwable: Throwable) : LoginWithJwtStatus(), ErrorState
}
