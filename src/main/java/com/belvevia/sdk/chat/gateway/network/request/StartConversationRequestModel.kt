/*
 * Request that opens a conversation, with a free string "type" and the flow data under "data".
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class StartConversationRequestModel(
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: DataConversationRequestModel
)
