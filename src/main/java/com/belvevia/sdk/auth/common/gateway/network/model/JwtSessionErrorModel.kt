/*
 * Gson model of a session error body, whose status is what JwtSessionErrorMapper switches on.
 */
package com.belvevia.sdk.auth.common.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class JwtSessionErrorModel(
    @SerializedName("cause") val cause: String,
    @SerializedName("error") val isError: Boolean,
    @SerializedName("status") val statusCode: Int
)
