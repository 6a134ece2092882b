/*
 * Gson-parsed Kong token response, where the access_token field maps to kongToken.
 */
package com.belvevia.sdk.auth.kong.gateway.network.response

import com.google.gson.annotations.SerializedName

data class KongAuthenticationResponseBody(
    @SerializedName("access_token") val kongToken: String
)
