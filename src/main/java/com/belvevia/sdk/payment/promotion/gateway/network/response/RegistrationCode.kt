/*
 * Gson model of a registration code response, holding a logo, a description and the consumer
 * network the code belongs to.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.belvevia.sdk.user.consumernetwork.gateway.network.response.ConsumerNetworkModel
import com.google.gson.annotations.SerializedName

internal data class RegistrationCode(
    @SerializedName("logo")
    var logo: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("consumer_network")
    var consumerNetwork: ConsumerNetworkModel
)
