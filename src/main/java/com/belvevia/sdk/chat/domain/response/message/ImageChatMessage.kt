/*
 * Chat message that carries an image URL and is always typed IMAGE.
 */
package com.belvevia.sdk.chat.domain.response.message

import com.belvevia.sdk.network.SecureUrl

/**
 * New messages start as Pending, and since canReport is not a parameter here, the base default of
 * false always applies.
 */
data class ImageChatMessage(
    override val id: String,
    override val owner: Owner,
    override val networkStatus: NetworkStatus = NetworkStatus.Pending,
    override val isTopOfChatMessageGroup: Boolean = false,
    override val isEndOfChatMessageGroup: Boolean = false,
    override val canUndo: Boolean = false,
    override val undoStatus: UndoStatus = UndoStatus.NOT_AVAILABLE,
    val imageUrl: SecureUrl
) : ChatMessage(id, owner, networkStatus, isTopOfChatMessageGroup, isEndOfChatMessageGroup, canUndo, undoStatus, type = ChatMessageType.IMAGE)
