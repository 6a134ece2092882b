/*
 * Holds a conversation summary that Gson reads from JSON, and turns it into a domain Conversation
 * together with message models supplied separately. The lateinit fields are written during
 * deserialization and only read afterwards. Reading one that Gson left unset throws
 * UninitializedPropertyAccessException. equals, hashCode and toString are written by hand over the
 * same five fields.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.chat.internal.domain.response.Conversation
import com.belvevia.sdk.chat.internal.domain.response.ConversationMetadata
import com.belvevia.sdk.chat.internal.domain.response.Paging
import com.google.gson.annotations.SerializedName

internal class ConversationModel {
    @SerializedName(value = "id")
    lateinit var id: String
        private set

    @SerializedName(value = "preview")
    lateinit var preview: String
        private set

    @SerializedName(value = "updated_at")
    lateinit var updatedAt: String
        private set

    @SerializedName(value = "progress")
    var progress: Float? = null
        private set

    @SerializedName(value = "started_at")
    lateinit var startedAt: String
        private set

    /**
     * Both timestamps must parse with the many-millis timezone format, or !! throws
     * NullPointerException. Progress is truncated, so 72.9 becomes 72, and a missing progress
     * becomes 0. The result carries no paging and no visual feedback.
     */
    fun toConversation(messages: List<MessageModel>): Conversation {
        val dateUtils = DateUtils()
        return Conversation(
            conversationMetadata = ConversationMetadata(
                id,
                preview,
                dateUtils.parse(startedAt, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE_MANY_MILLIS)!!,
                dateUtils.parse(updatedAt, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE_MANY_MILLIS)!!
            ),
            progress = progress?.toInt() ?: 0,
            messages = messages.map { it.toMessage() },
            paging = Paging.NoPaging,
            visualFeedback = null
        )
    }

    /**
     * Equality compares only the five JSON fields and not any messages. hashCode mixes the same
     * fields with the usual 31 multiplier, so equal models hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationModel) return false

        if (id != other.id) return false
        if (preview != other.preview) return false
        if (startedAt != other.startedAt) return false
        if (updatedAt != other.updatedAt) return false
        if (progress != other.progress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + preview.hashCode()
        result = 31 * result + startedAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (progress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConversationModel(id=$id, preview=$preview, startedAt=$startedAt, " +
                "updatedAt=$updatedAt, progress=$progress)"
    }

}
