/*
 * Gson body for a token renewal request, keyed by the SerializedName names.
 */
package com.belvevia.sdk.auth.service

import com.google.gson.annotations.SerializedName

internal data class RenewTokenRequest(
	@SerializedName("client_id") val clientId: String,
	@SerializedName("refresh_token") val refreshToken: String
) {
	/**
	 * Gson also writes this private constant, so every request carries it.
	 */
	@SerializedName("grant_type")
	private val grantType: String = "refresh_token"
}
