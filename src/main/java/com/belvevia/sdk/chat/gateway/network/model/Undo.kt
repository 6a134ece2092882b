/*
 * Holds the result of an undo read from JSON: the ids of the deleted messages, an optional status
 * and the conversation state. The conversation field is private and has no accessor, so it takes
 * part only in equals, hashCode and toString.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal class Undo {

    @SerializedName("deleted_message_ids")
    lateinit var deletedMessageIds: List<String>
        private set

    @SerializedName("status")
    var status: Status? = null
        private set

    @SerializedName("conversation")
    private lateinit var conversation: ConversationModel

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Undo) return false

        // List equality depends on order, so ["a", "b"] and ["b", "a"] are not equal.
        if (deletedMessageIds != other.deletedMessageIds) return false
        if (conversation != other.conversation) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        var result = deletedMessageIds.hashCode()
        result = 31 * result + conversation.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UndoModel(deletedMessages=$deletedMessageIds, conversation=$conversation, status=$status)"
    }
}
