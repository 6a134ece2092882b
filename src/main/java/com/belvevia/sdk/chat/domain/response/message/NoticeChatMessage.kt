/*
 * Models a chat notice. The shared message fields are overridden and passed to ChatMessage with
 * the type fixed to NOTICE, and a notice id and optional text are stored alongside them.
 */
package com.belvevia.sdk.chat.domain.response.message

/**
 * Unless set, a new notice is Pending, ungrouped and not undoable, with undo NOT_AVAILABLE.
 */
class NoticeChatMessage(
    override val id: String,
    override val owner: Owner,
    override val networkStatus: NetworkStatus = NetworkStatus.Pending,
    override val isTopOfChatMessageGroup: Boolean = false,
    override val isEndOfChatMessageGroup: Boolean = false,
    override val canUndo: Boolean = false,
    override val undoStatus: UndoStatus = UndoStatus.NOT_AVAILABLE,
    noticeId: String,
    message: String?
) : ChatMessage(
    id,
    owner,
    networkStatus,
    isTopOfChatMessageGroup,
    isEndOfChatMessageGroup,
    canUndo,
    undoStatus,
    type = ChatMessageType.NOTICE
) {
    val noticeId: String = noticeId
    /**
     * Null when the notice carries no text.
     */
    val message: String? = message
}
