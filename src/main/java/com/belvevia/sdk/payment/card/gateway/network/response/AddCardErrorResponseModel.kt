/*
 * Top-level add-card error body, whose "errors" object wraps the message list.
 */
package com.belvevia.sdk.payment.card.gateway.network.response

import com.google.gson.annotations.SerializedName

data class AddCardErrorResponseModel(
    @SerializedName("errors")
    val addCardErrorMessagesResponse: AddCardErrorMessagesResponseModel
)
