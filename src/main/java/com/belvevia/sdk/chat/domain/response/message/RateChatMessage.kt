/*
 * Models a rating prompt in the chat. The shared fields are overridden and passed to ChatMessage
 * with the type fixed to RATE, and the prompt text, score and rated flag are kept.
 */
package com.belvevia.sdk.chat.domain.response.message

/**
 * A new prompt defaults to a rating of 0.0 with isRated false, so an unrated prompt holds a zero
 * score.
 */
class RateChatMessage(
    override val id: String,
    override val owner: Owner,
    override val networkStatus: NetworkStatus = NetworkStatus.Pending,
    override val isTopOfChatMessageGroup: Boolean = false,
    override val isEndOfChatMessageGroup: Boolean = false,
    override val canUndo: Boolean = false,
    override val undoStatus: UndoStatus = UndoStatus.NOT_AVAILABLE,
    val message: String,
    val rating: Float = 0.0f,
    val isRated: Boolean = false
) :
    ChatMessage(
        id,
        owner,
        networkStatus,
        isTopOfChatMessageGroup,
        isEndOfChatMessageGroup,
        canUndo,
        undoStatus,
        type = ChatMessageType.RATE
    )
