/*
 * Gson request body for adding a card, nesting the nonce under "credit_card".
 */
package com.belvevia.sdk.payment.card.gateway.network.request

import com.google.gson.annotations.SerializedName

data class AddPaymentCardRequestBodyModel(
    @SerializedName("credit_card")
    val paymentCardRequestBody: PaymentCardRequestBodyModel
)
