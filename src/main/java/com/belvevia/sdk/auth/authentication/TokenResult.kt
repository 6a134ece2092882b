package com.belvevia.sdk.auth.authentication

/**
 * Type representing the result of a request for an access token.
 */
sealed class TokenResult {
	/**
	 * Represents a successfully obtained access token
	 */
	data class Success(
		/** The obtained access token */
		val accessToken: String
	) : TokenResult()

	/**
	 * Contains the error that caused failure to obtain an access token
	 */
	data class Failure(
		/** The failure message */
		val message: String,
		/** An optional [Exception] that caused the failure */
		val error: Exception? = null
	) : TokenResult()
}
