package com.belvevia.sdk.auth.service

import android.annotation.SuppressLint

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * An interface defining access to a remote service to renew access tokens using a refresh token
 */
internal interface RefreshTokenApi {
	/**
	 * Issues a POST request to the refresh token url specified
	 *
	 * @param url the refresh token url
	 * @param request the [RenewTokenRequest] containing the client and refresh token
	 */
	@POST
	@SuppressLint("ServiceHeaderDetector")
	fun renewToken(@Url url: String, @Body request: RenewTokenRequest): Call<TokenResponse>
}
