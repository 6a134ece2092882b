/*
 * Chat message that names a place and gives its coordinates as two doubles, forwarding the shared
 * fields to ChatMessage with the type fixed to MAP.
 */
package com.belvevia.sdk.chat.domain.response.message

/**
 * Latitude and longitude are not range-checked here, and equality and copy are generated over all
 * constructor fields.
 */
data class MapChatMessage(
    override val id: String,
    override val owner: Owner,
    override val networkStatus: NetworkStatus = NetworkStatus.Pending,
    override val isTopOfChatMessageGroup: Boolean = false,
    override val isEndOfChatMessageGroup: Boolean = false,
    override val canUndo: Boolean = false,
    override val undoStatus: UndoStatus = UndoStatus.NOT_AVAILABLE,
    val locationName: String,
    val latitude: Double,
    val longitude: Double
) : ChatMessage(
    id = id, owner = owner, networkStatus = networkStatus,
    isTopOfChatMessageGroup = isTopOfChatMessageGroup,
    isEndOfChatMessageGroup = isEndOfChatMessageGroup,
    canUndo = canUndo,
    undoStatus = undoStatus,
    type = ChatMessageType.MAP
)
