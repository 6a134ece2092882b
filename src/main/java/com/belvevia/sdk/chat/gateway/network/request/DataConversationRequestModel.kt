/*
 * Body nested as "data" in StartConversationRequestModel, holding the flow id and the flags
 * object.
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class DataConversationRequestModel(
    @SerializedName("flow_id") val flowId: String,
    @SerializedName("flags") val flags: ConversationFlagsRequestModel
)
