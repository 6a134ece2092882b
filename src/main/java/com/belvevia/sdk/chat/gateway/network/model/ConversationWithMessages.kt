/*
 * Holds a conversation payload read by Gson together with its message list and optional status,
 * and converts it into the domain Conversation or ConversationUpdate. Both conversions read the
 * lateinit conversation and messages fields, so they throw if the JSON lacked either key.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.sdk.chat.internal.domain.response.Conversation
import com.belvevia.sdk.chat.internal.domain.response.ConversationUpdate
import com.google.gson.annotations.SerializedName

internal class ConversationWithMessages {

    @SerializedName("conversation")
    private lateinit var conversation: ConversationModel

    @SerializedName("status")
    var status: Status? = null
        private set

    @SerializedName("messages")
    private lateinit var messages: List<MessageModel>

    fun toConversationUpdate(): ConversationUpdate {
        // Only the progress and the mapped messages are filled in. Progress goes through toFloat
        // and then toInt, which drops any fraction, so 42.7 becomes 42, and a null progress stays
        // null.
        return ConversationUpdate(
            null,
            conversation.progress?.toFloat()?.toInt(),
            messages.map { it.toMessage() },
            null,
            null
        )
    }

    fun toConversation(): Conversation {
        return conversation.toConversation(messages)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationWithMessages) return false

        if (conversation != other.conversation) return false
        if (messages != other.messages) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        var result = conversation.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConversationWithMessagesModel(conversation=$conversation, messages=$messages, status=$status)"
    }
}
