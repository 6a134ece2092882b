/*
 * Carries one boolean, sent as "skip_previously_answered" and nested under "flags" when starting a
 * conversation.
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class ConversationFlagsRequestModel(
    @SerializedName("skip_previously_answered") val skipPreviouslyAnswered: Boolean
)
