/*
 * Chat message carrying one Leaflet, with every shared field forwarded unchanged to the
 * ChatMessage base and the type always fixed to LEAFLET.
 */
package com.belvevia.sdk.chat.domain.response.message

/**
 * Unless the caller sets them, a new message starts as Pending, with no grouping flags and undo
 * unavailable.
 */
data class LeafletChatMessage(
    override val id: String,
    override val owner: Owner,
    override val networkStatus: NetworkStatus = NetworkStatus.Pending,
    override val isTopOfChatMessageGroup: Boolean = false,
    override val isEndOfChatMessageGroup: Boolean = false,
    override val canUndo: Boolean = false,
    override val undoStatus: UndoStatus = UndoStatus.NOT_AVAILABLE,
    val leaflet: Leaflet
) : ChatMessage(
    id = id,
    owner = owner,
    networkStatus = networkStatus,
    isTopOfChatMessageGroup = isTopOfChatMessageGroup,
    isEndOfChatMessageGroup = isEndOfChatMessageGroup,
    canUndo = canUndo,
    undoStatus = undoStatus,
    type = ChatMessageType.LEAFLET
)
