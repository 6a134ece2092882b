/*
 * Stands for the bot's typing indicator in the chat.
 */
package com.belvevia.sdk.chat.domain.response.message

/**
 * With the default id TYPING, any two default instances are equal.
 */
data class TypingChatMessage(
    override val id: String = "TYPING"
) : ChatMessage(
    id = id,
    networkStatus = NetworkStatus.Synced,
    isEndOfChatMessageGroup = true,
    owner = Owner.BOT,
    type = ChatMessageType.TYPING,
    canUndo = false,
    undoStatus = UndoStatus.NOT_AVAILABLE
)
