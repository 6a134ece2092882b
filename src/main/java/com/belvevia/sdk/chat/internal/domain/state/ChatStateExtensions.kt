/*
 * Turns the internal ChatState into the public ChatStatus that the chat UI renders. toChatStatus
 * gathers the scalar fields and calls toChatMessages, which splits the history into runs of
 * consecutive messages with the same owner and marks each message's place in its run through
 * MessageGrouper. Each positioned message then becomes a ChatMessage in
 * PositionedMessage.toChatMessage, which hands text content to textToChatMessage and diagnosis
 * content to diagnosisToChatMessage. The pending outgoing message is added after the history, with
 * a network status taken from sendMessageState, and a typing indicator is added when the combined
 * loading state is LOADING. Undo availability for each message comes from computeUndoStatus, which
 * uses the last-user-message flag and the same loading state.
 */
package com.belvevia.sdk.chat.internal.domain.state

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.chat.domain.response.ChatStatus
import com.belvevia.sdk.chat.domain.response.LoadingStatus
import com.belvevia.sdk.chat.domain.response.message.ChatMessage
import com.belvevia.sdk.chat.domain.response.message.HelpMessage
import com.belvevia.sdk.chat.domain.response.message.ImageChatMessage
import com.belvevia.sdk.chat.domain.response.message.Leaflet
import com.belvevia.sdk.chat.domain.response.message.LeafletChatMessage
import com.belvevia.sdk.chat.domain.response.message.MapChatMessage
import com.belvevia.sdk.chat.domain.response.message.NetworkStatus
import com.belvevia.sdk.chat.domain.response.message.NoticeChatMessage
import com.belvevia.sdk.chat.domain.response.message.Owner
import com.belvevia.sdk.chat.domain.response.message.RateChatMessage
import com.belvevia.sdk.chat.domain.response.message.TextChatMessage
import com.belvevia.sdk.chat.domain.response.message.TriageOutcomeChatMessage
import com.belvevia.sdk.chat.domain.response.message.TypingChatMessage
import com.belvevia.sdk.chat.domain.response.message.UndoStatus
import com.belvevia.sdk.chat.internal.domain.response.Choice
import com.belvevia.sdk.chat.internal.domain.response.DiagnosisReportVersion
import com.belvevia.sdk.chat.internal.domain.response.Message
import com.belvevia.sdk.chat.internal.domain.response.MessageContent
import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.chat.internal.domain.response.Sender
import com.belvevia.sdk.network.SecureUrl

import java.util.Calendar

/**
 * The widget type depends on both the input descriptor and inputEnabled. The message list is
 * rebuilt in full from the state on every call.
 */
internal fun ChatState.toChatStatus(reportTitle: String): ChatStatus {
    val progress = progress
    val reducedError = reducedError
    val type = input.toWidgetType(inputEnabled)
    val list = toChatMessages(this, reportTitle)
    // This reflects only the state of sending a rating, not of sending a chat message. An error
    // passes on the throwable wrapped in its chatError.
    val status = when (val loadingState = sendRatingState) {
        LoadingState.Loading -> LoadingStatus.Loading
        LoadingState.Ready -> LoadingStatus.Ready
        is LoadingState.Error -> LoadingStatus.Error(loadingState.chatError.throwable)
    }

    return ChatStatus(progress, reducedError, type, list, status)
}

private fun toChatMessages(
    state: ChatState,
    reportTitle: String
) : List<ChatMessage> {
    // Both ids are found once for the whole history, so each message needs only an id comparison.
    // The last user id decides where undo is offered, and the last bot id decides which text
    // bubble shows the tip button. With no message from a sender the id is null.
    val lastUserMessage = state.messages.lastOrNull { it.sender == Sender.USER }
    val lastUserId = lastUserMessage?.internalId
    val lastBabylonMessage = state.messages.lastOrNull { it.sender == Sender.BABYLON }
    val lastBabylonId = lastBabylonMessage?.internalId

    // The fold grows an immutable list of (owner, messages) pairs. For example, owners USER, USER,
    // BOT, DOCTOR, DOCTOR give three runs of sizes 2, 1 and 2. A doctor response starts its own
    // run even when its sender is BABYLON, because reduceOwner gives it the DOCTOR owner.
    val chatMessages = state.messages
        // Groups consecutive messages that share the same owner
        .fold(emptyList<Pair<Owner, List<Message>>>()) { groups, message ->
            val owner = reduceOwner(message)
            // If the incoming message has the same owner as the last run, that run is dropped and
            // re-added with the message appended. Otherwise a new run of one message is started.
            val lastGroup = groups.lastOrNull()
            if (lastGroup != null && lastGroup.first == owner) {
                groups.dropLast(1) + (lastGroup.first to lastGroup.second + message)
            } else {
                groups + (owner to listOf(message))
            }
        }
        .map { MessageGrouper(it.second) }
        .flatMap { positionedMessages ->
            positionedMessages.map { positionedMessage ->
                positionedMessage.toChatMessage(
                    state.conversationId,
                    lastUserId == positionedMessage.message.internalId,
                    lastBabylonId == positionedMessage.message.internalId,
                    state.loadingState,
                    reportTitle
                )
            }
        }.toMutableList()

    // The pending message comes after all history and before any typing indicator. Its pieces
    // carry their own group flags, so they are never merged with an earlier user run.
    state.pendingMessage?.let {
        chatMessages += it.outgoingToChatMessages(
            state.sendMessageState
        )
    }

    // The typing bubble always goes last, and only while the combined state is LOADING.
    if (state.loadingState == CombinedLoadingState.LOADING) {
        chatMessages += TypingChatMessage()
    }

    return chatMessages
}

/**
 * A doctor response is always owned by DOCTOR, whatever its sender. The rate and text messages
 * built for it get no undo fields, and their isLastBabyMessage value is not used.
 */
private fun PositionedMessage.toChatMessage(
    conversationId: String,
    isLastUserMessage: Boolean,
    isLastBabyMessage: Boolean,
    loadingState: CombinedLoadingState,
    reportTitle: String
): ChatMessage = when (val content = this.message.content) {
    is MessageContent.DoctorResponse -> {
        // An unrated rateable message is shown with a rating of 0f and isRated false. Once a
        // rating exists, its value is converted to Float.
        if (this.message.rateable) {
            RateChatMessage(
                id = this.message.internalId,
                owner = Owner.DOCTOR,
                message = content.text,
                networkStatus = NetworkStatus.Synced,
                isTopOfChatMessageGroup = this.topOfGroup,
                isEndOfChatMessageGroup = this.bottomOfGroup,
                rating = this.message.rating?.value?.toFloat() ?: 0f,
                isRated = this.message.rating != null
            )
        } else {
            TextChatMessage(
                id = this.message.internalId,
                owner = Owner.DOCTOR,
                message = content.text,
                networkStatus = NetworkStatus.Synced,
                isTopOfChatMessageGroup = this.topOfGroup,
                isEndOfChatMessageGroup = this.bottomOfGroup
            )
        }
    }
    is MessageContent.Text -> {
        textToChatMessage(
            content,
            isLastUserMessage,
            isLastBabyMessage,
            loadingState
        )
    }
    is MessageContent.Stepper -> {
        // A stepper's own content is not shown. It is passed on as a Text with empty fields, so it
        // still gets the same rating, undo and tip-button handling as other text.
        textToChatMessage(
            MessageContent.Text(
                "",
                ""
            ),
            isLastUserMessage,
            isLastBabyMessage,
            loadingState
        )
    }
    is MessageContent.Diagnosis -> diagnosisToChatMessage(
        positionedMessage = this,
        diagnosis = content,
        conversationId = conversationId,
        isLastUserMessage = isLastUserMessage,
        state = loadingState,
        reportTitle = reportTitle
    )
    is MessageContent.Image -> ImageChatMessage(
        id = this.message.internalId,
        imageUrl = content.url,
        owner = this.message.sender.toOwner(),
        networkStatus = NetworkStatus.Synced,
        isTopOfChatMessageGroup = this.topOfGroup,
        isEndOfChatMessageGroup = this.bottomOfGroup,
        canUndo = this.message.undoable,
        undoStatus = computeUndoStatus(this, isLastUserMessage, loadingState)
    )
    is MessageContent.Location -> MapChatMessage(
        id = this.message.internalId,
        latitude = content.latitude,
        longitude = content.longitude,
        locationName = content.text,
        owner = this.message.sender.toOwner(),
        networkStatus = NetworkStatus.Synced,
        isTopOfChatMessageGroup = this.topOfGroup,
        isEndOfChatMessageGroup = this.bottomOfGroup,
        canUndo = this.message.undoable,
        undoStatus = computeUndoStatus(this, isLastUserMessage, loadingState)
    )
    is MessageContent.Leaflet -> {
        LeafletChatMessage(
            id = this.message.internalId,
            owner = this.message.sender.toOwner(),
            networkStatus = NetworkStatus.Synced,
            isTopOfChatMessageGroup = this.topOfGroup,
            isEndOfChatMessageGroup = this.bottomOfGroup,
            canUndo = this.message.undoable,
            undoStatus = computeUndoStatus(this, isLastUserMessage, loadingState),
            leaflet = com.belvevia.sdk.chat.domain.response.message.Leaflet(
                title = content.title,
                provider = content.source,
                url = content.url,
                summary = content.summary
            )
        )
    }
    is MessageContent.Notice -> {
        NoticeChatMessage(
            id = this.message.internalId,
            message = content.text,
            noticeId = content.id,
            owner = this.message.sender.toOwner(),
            networkStatus = NetworkStatus.Synced,
            isTopOfChatMessageGroup = this.topOfGroup,
            isEndOfChatMessageGroup = this.bottomOfGroup,
            canUndo = this.message.undoable,
            undoStatus = computeUndoStatus(this, isLastUserMessage, loadingState)
        )
    }
}

/**
 * Undo is only ever offered on the last user message, and only when that message is undoable. For
 * example, an undoable last user message gives ENABLED while the state is READY and DISABLED in
 * any other state. An undoable message that is not the last user message gives NOT_AVAILABLE.
 */
private fun computeUndoStatus(
    positionedMessage: PositionedMessage,
    isLastUserMessage: Boolean,
    state: CombinedLoadingState
) = if (positionedMessage.message.undoable && isLastUserMessage)
    if (state == CombinedLoadingState.READY)
        UndoStatus.ENABLED
    else
        UndoStatus.DISABLED
else UndoStatus.NOT_AVAILABLE

/**
 * Legacy reports are shown as a leaflet that links to the version's url. The leaflet uses the
 * caller's reportTitle as its title, the diagnosis text as its summary and an empty provider.
 */
private fun diagnosisToChatMessage(
    positionedMessage: PositionedMessage,
    diagnosis: MessageContent.Diagnosis,
    conversationId: String,
    isLastUserMessage: Boolean,
    state: CombinedLoadingState,
    reportTitle: String
) = when (diagnosis.version) {
    is DiagnosisReportVersion.Legacy -> LeafletChatMessage(
        id = positionedMessage.message.internalId,
        owner = positionedMessage.message.sender.toOwner(),
        networkStatus = NetworkStatus.Synced,
        isTopOfChatMessageGroup = positionedMessage.topOfGroup,
        isEndOfChatMessageGroup = positionedMessage.bottomOfGroup,
        canUndo = positionedMessage.message.undoable,
        undoStatus = computeUndoStatus(positionedMessage, isLastUserMessage, state),
        leaflet = Leaflet(
            title = reportTitle,
            provider = "",
            summary = diagnosis.text,
            url = diagnosis.version.url
        )
    )
    // A native triage outcome can be rated only if it is rateable and has no rating yet, so rating
    // it once hides the control. This message carries no top-of-group flag and no undo fields.
    DiagnosisReportVersion.Native -> TriageOutcomeChatMessage(
        id = positionedMessage.message.internalId,
        summary = diagnosis.text,
        title = reportTitle,
        rateable = positionedMessage.message.rateable && positionedMessage.message.rating == null,
        triageOutcomeId = diagnosis.id,
        conversationId = conversationId,
        isEndOfChatMessageGroup = positionedMessage.bottomOfGroup,
        owner = positionedMessage.message.sender.toOwner()
    )
}

/**
 * Each run is turned into positioned messages. For a run of three, index 0 is the top, index 2 is
 * the bottom, and index 1 is neither. A run of one is both the top and the bottom.
 */
private val MessageGrouper = MessageGrouper@{ messages: List<Message> ->
    val lastIndex = messages.lastIndex
    messages.mapIndexed { index, message ->
        PositionedMessage(
            topOfGroup = index == 0,
            bottomOfGroup = index == lastIndex,
            message = message
        )
    }
}

/**
 * The when covers both senders, so every message gets an owner and none falls through.
 */
private fun Sender.toOwner(): Owner {
    return when (this) {
        Sender.BABYLON -> Owner.BOT
        Sender.USER -> Owner.USER
    }
}

/**
 * This must agree with the owner that toChatMessage gives DoctorResponse content. Otherwise the
 * grouping runs would not match the bubbles' owners.
 */
private fun reduceOwner(message: Message): Owner =
    when (message.content) {
        is MessageContent.DoctorResponse -> Owner.DOCTOR
        else -> message.sender.toOwner()
    }

/**
 * The this@ alias names the receiver inside run. A rateable message becomes a RateChatMessage that
 * keeps the undo fields. A non-rateable message becomes a TextChatMessage that shows the tip
 * button only on the last bot message and wraps any hint text in a HelpMessage.
 */
private fun PositionedMessage.textToChatMessage(
    content: MessageContent.Text,
    isLastUserMessage: Boolean,
    isLastBabyMessage: Boolean,
    state: CombinedLoadingState
): ChatMessage = run {
    val positionedMessage = this@textToChatMessage
    if (positionedMessage.message.rateable) {
        RateChatMessage(
            id = positionedMessage.message.internalId,
            owner = positionedMessage.message.sender.toOwner(),
            message = content.text,
            networkStatus = NetworkStatus.Synced,
            isTopOfChatMessageGroup = positionedMessage.topOfGroup,
            isEndOfChatMessageGroup = positionedMessage.bottomOfGroup,
            rating = positionedMessage.message.rating?.value?.toFloat() ?: 0f,
            isRated = positionedMessage.message.rating != null,
            canUndo = positionedMessage.message.undoable,
            undoStatus = computeUndoStatus(
                positionedMessage,
                isLastUserMessage,
                state
            )
        )
    } else {
        TextChatMessage(
            id = positionedMessage.message.internalId,
            owner = positionedMessage.message.sender.toOwner(),
            message = content.text,
            isTopOfChatMessageGroup = positionedMessage.topOfGroup,
            isEndOfChatMessageGroup = positionedMessage.bottomOfGroup,
            canUndo = positionedMessage.message.undoable,
            undoStatus = computeUndoStatus(
                positionedMessage,
                isLastUserMessage,
                state
            ),
            networkStatus = NetworkStatus.Synced,
            showTipButton = isLastBabyMessage,
            helpMessage = content.hintText?.let { HelpMessage(it, "") }
        )
    }
}

/**
 * Every bubble built from one outgoing message shares a single network status taken from the send
 * state, so a failure marks all of its pieces SyncFailed with the same chatError. Ids are read
 * from internalIds by position, so that list must hold at least one id per bubble.
 */
private infix fun OutgoingMessage.outgoingToChatMessages(state: LoadingState): Iterable<ChatMessage> {
    val networkStatus = when (state) {
        LoadingState.Loading ->
            NetworkStatus.Syncing
        LoadingState.Ready ->
            NetworkStatus.Synced
        is LoadingState.Error -> {
            NetworkStatus.SyncFailed(state.chatError)
        }
    }
    // The date utilities are created anew on each call and used only by the Date and Time
    // branches.
    val dateUtils = DateUtils()

    // TextAndFiles yields the text bubble followed by one image per file. For example, with two
    // files the text uses internalIds[0] and is the top. The images use ids 1 and 2, and only the
    // second image is the end. With no files the text is both top and end. A null from parse in
    // the Date branch throws through the !! operator.
    return when (this) {
        is OutgoingMessage.Text -> listOf(
            TextChatMessage(
                id = this.internalIds[0],
                owner = Owner.USER,
                message = this.text,
                networkStatus = networkStatus,
                isTopOfChatMessageGroup = true,
                isEndOfChatMessageGroup = true
            )
        )
        is OutgoingMessage.TextAndFiles -> listOf(
            TextChatMessage(
                id = this.internalIds[0],
                owner = Owner.USER,
                message = this.text,
                networkStatus = networkStatus,
                isTopOfChatMessageGroup = true,
                isEndOfChatMessageGroup = this.fileUrls.isEmpty()
            )
        ) + this.fileUrls.mapIndexed { index, fileUrl ->
            ImageChatMessage(
                id = this.internalIds[index + 1],
                owner = Owner.USER,
                imageUrl = SecureUrl(fileUrl, SecureUrl.AuthenticationMethod.Header),
                networkStatus = networkStatus,
                isTopOfChatMessageGroup = false,
                isEndOfChatMessageGroup = index == this.fileUrls.size - 1
            )
        }
        is OutgoingMessage.Date -> listOf(
            TextChatMessage(
                id = this.internalIds[0],
                owner = Owner.USER,
                message = dateUtils.parse(this.date, DateFormatType.API_DATE)!!,
                networkStatus = networkStatus,
                isTopOfChatMessageGroup = true,
                isEndOfChatMessageGroup = true
            )
        )
        is OutgoingMessage.Time -> {
            // Only the hour and minute are overwritten. The current date and seconds stay in the
            // calendar but are dropped by the TIME format.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, this.hours)
            calendar.set(Calendar.MINUTE, this.minutes)

            listOf(
                TextChatMessage(
                    id = this.internalIds[0],
                    owner = Owner.USER,
                    message = dateUtils.parse(
                        calendar.time,
                        DateFormatType.TIME
                    )!!,
                    networkStatus = networkStatus,
                    isTopOfChatMessageGroup = true,
                    isEndOfChatMessageGroup = true
                )
            )
        }
        is OutgoingMessage.Phone -> listOf(
            TextChatMessage(
                id = this.internalIds[0],
                owner = Owner.USER,
                message = this.phone,
                networkStatus = networkStatus,
                isTopOfChatMessageGroup = true,
                isEndOfChatMessageGroup = true
            )
        )
        is OutgoingMessage.Symptom -> {
            listOf(
                TextChatMessage(
                    id = this.internalIds[0],
                    owner = Owner.USER,
                    message = this.text,
                    networkStatus = networkStatus,
                    isTopOfChatMessageGroup = true,
                    isEndOfChatMessageGroup = true
                )
            )
        }
        is OutgoingMessage.Choices -> {
            // Each choice becomes its own bubble, using the id at the same index. For example,
            // three choices give top on index 0 and end on index 2. A Location choice becomes a
            // map bubble, and a Picked choice becomes a text bubble.
            this.choices.mapIndexed { index, choice ->
                when (choice) {
                    is Choice.Picked -> TextChatMessage(
                        id = this.internalIds[index],
                        owner = Owner.USER,
                        message = choice.text,
                        networkStatus = networkStatus,
                        isTopOfChatMessageGroup = index == 0,
                        isEndOfChatMessageGroup = index == this.choices.size - 1
                    )
                    is Choice.Location -> MapChatMessage(
                        id = this.internalIds[index],
                        owner = Owner.USER,
                        latitude = choice.latitude,
                        longitude = choice.longitude,
                        locationName = choice.text,
                        networkStatus = networkStatus,
                        isTopOfChatMessageGroup = index == 0,
                        isEndOfChatMessageGroup = index == this.choices.size - 1
                    )
                }
            }
        }
    }
}
