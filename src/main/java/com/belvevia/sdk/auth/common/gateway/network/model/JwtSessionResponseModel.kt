/*
 * Gson model of a session response: a uuid with its nested session tokens.
 */
package com.belvevia.sdk.auth.common.gateway.network.model

import com.google.gson.annotations.SerializedName

data class JwtSessionResponseModel(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("session") val session: SessionModel
)
