/*
 * Gson body holding a card nonce sent as "payment_method_nonce".
 */
package com.belvevia.sdk.payment.card.gateway.network.request

import com.google.gson.annotations.SerializedName

data class PaymentCardRequestBodyModel(
    @SerializedName("payment_method_nonce")
    val nonce: String
)
