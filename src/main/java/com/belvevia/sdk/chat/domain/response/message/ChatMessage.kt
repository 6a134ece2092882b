/*
 * Abstract base for chat messages: subclasses override its open properties and pass their own
 * fixed type, while grouping, undo and report flags default to false.
 */
package com.belvevia.sdk.chat.domain.response.message

abstract class ChatMessage(
    open val id: String,
    open val owner: Owner,
    open val networkStatus: NetworkStatus,
    open val isTopOfChatMessageGroup: Boolean = false,
    open val isEndOfChatMessageGroup: Boolean = false,
    open val canUndo: Boolean = false,
    open val undoStatus: UndoStatus = UndoStatus.NOT_AVAILABLE,
    open val canReport: Boolean = false,
    open val type: ChatMessageType
)
