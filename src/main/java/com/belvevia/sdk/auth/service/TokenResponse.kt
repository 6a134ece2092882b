/*
 * Gson fills the private access_token field; the getter returns null when it is absent.
 */
package com.belvevia.sdk.auth.service

import com.google.gson.annotations.SerializedName

internal class TokenResponse {
	@SerializedName("access_token")
	private var accessToken: String? = null

	fun getAccessToken(): String? = accessToken
}
