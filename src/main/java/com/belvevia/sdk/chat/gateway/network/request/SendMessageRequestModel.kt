/*
 * Message send body: the InputType goes under "type" and the content subclass under "value".
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.belvevia.sdk.chat.gateway.network.model.InputType
import com.google.gson.annotations.SerializedName

internal data class SendMessageRequestModel(
    @SerializedName("type") val inputType: InputType,
    @SerializedName("value") val content: MessageContent2
)
