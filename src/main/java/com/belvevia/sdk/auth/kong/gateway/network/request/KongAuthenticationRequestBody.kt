/*
 * Gson body for the Kong token exchange, sent as api_key and user_id.
 */
package com.belvevia.sdk.auth.kong.gateway.network.request

import com.google.gson.annotations.SerializedName

data class KongAuthenticationRequestBody(
    @SerializedName("api_key") private val rubyToken: String?,
    @SerializedName("user_id") private val patientId: String
)
