/*
 * Holds the result of a triage conversation as a chat message, with its id, title, summary,
 * rateable flag and conversation id.
 */
package com.belvevia.sdk.chat.domain.response.message

/**
 * The network status is always Synced and undo is unavailable, and data-class equality compares
 * these constructor fields.
 */
data class TriageOutcomeChatMessage(
    override val id: String,
    override val owner: Owner,
    override val isEndOfChatMessageGroup: Boolean = false,
    val rateable: Boolean,
    val triageOutcomeId: String,
    val title: String,
    val summary: String,
    val conversationId: String
) : ChatMessage(
    id = id,
    owner = owner,
    networkStatus = NetworkStatus.Synced,
    isEndOfChatMessageGroup = isEndOfChatMessageGroup,
    undoStatus = UndoStatus.NOT_AVAILABLE,
    type = ChatMessageType.TRIAGE_OUTCOME,
    canUndo = false
)
