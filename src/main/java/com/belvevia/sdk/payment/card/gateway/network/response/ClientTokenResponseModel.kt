/*
 * Gson model that reads a "client_token" string from a response.
 */
package com.belvevia.sdk.payment.card.gateway.network.response

import com.google.gson.annotations.SerializedName

data class ClientTokenResponseModel(
    @SerializedName("client_token")
    val clientToken: String
)
