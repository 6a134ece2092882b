/*
 * Gson body for session refresh, holding only the refresh_token field.
 */
package com.belvevia.sdk.auth.kong.gateway.network.request

import com.google.gson.annotations.SerializedName

data class RefreshAccessTokenRequestModel(
    @SerializedName("refresh_token") private val refreshToken: String?
)
