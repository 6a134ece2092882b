/*
 * Gson model of the session tokens in a response, with expires_in read as a Long alongside the
 * token type.
 */
package com.belvevia.sdk.auth.common.gateway.network.model

import com.google.gson.annotations.SerializedName

data class SessionModel(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("token_type") val tokenType: String
)
