/*
 * Turns one Gson-read page of messages into a ConversationUpdate holding the converted messages
 * and their paging.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.sdk.chat.internal.domain.response.ConversationUpdate
import com.belvevia.sdk.chat.internal.domain.response.Paging
import com.google.gson.annotations.SerializedName

internal data class MessagePageModel(
        @SerializedName("offset")
        private val offset: Int,
        @SerializedName("more")
        private val more: Boolean,
        @SerializedName("messages")
        val messages: List<MessageModel>
) {
    /**
     * Only messages and paging are filled, and the other fields are null. The page uses integer
     * division, so offset 15 with pageSize 10 gives page 1.
     */
    fun toConversationUpdate(pageSize: Int): ConversationUpdate =
            ConversationUpdate(
                    conversationMetadata = null,
                    progress = null,
                    messages = messages.map { it.toMessage() },
                    paging = Paging.Page(page = offset / pageSize, more = more),
                    visualFeedback = null
            )
}
