/*
 * Holds the card error texts parsed from a JSON "base" array.
 */
package com.belvevia.sdk.payment.card.gateway.network.response

import com.google.gson.annotations.SerializedName

data class AddCardErrorMessagesResponseModel(
    @SerializedName("base")
    val messages: List<String>
)
