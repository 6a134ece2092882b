/*
 * Payload of a phone action: the number, plus the text read from confirmation_text.
 */
package com.belvevia.sdk.chat.gateway.network.action

import com.google.gson.annotations.SerializedName

internal data class PhoneActionDataModel(
    @SerializedName("number") val number: String,
    @SerializedName("confirmation_text") val confirmationText: String
)
