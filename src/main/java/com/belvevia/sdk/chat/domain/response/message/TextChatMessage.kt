package com.belvevia.sdk.chat.domain.response.message

/**
 * Besides the common fields, this also forwards canReport, which defaults to false. helpMessage
 * stays null unless supplied, and showTipButton false. The type is fixed to TEXT.
 */
class TextChatMessage(
    override val id: String,
    override val owner: Owner,
    override val networkStatus: NetworkStatus = NetworkStatus.Pending,
    override val isTopOfChatMessageGroup: Boolean = false,
    override val isEndOfChatMessageGroup: Boolean = false,
    override val canUndo: Boolean = false,
    override val undoStatus: UndoStatus = UndoStatus.NOT_AVAILABLE,
    override val canReport: Boolean = false,
    val message: String,
    val helpMessage: HelpMessage? = null,
    val showTipButton: Boolean = false
) :
    ChatMessage(
        id,
        owner,
        networkStatus,
        isTopOfChatMessageGroup,
        isEndOfChatMessageGroup,
        canUndo,
        undoStatus,
        canReport,
        type = ChatMessageType.TEXT
    )
