/*
 * Turns chat actions into request streams for the use cases. Each extension on TransformerReceiver
 * reads the action stream, reads currentState when each action arrives, builds a request and
 * composes it through a use case that emits status values. Three functions react to RetryFailures.
 * When reducedError is SYNC_ERROR, only retryStartConversationOnSyncError emits, and it reopens
 * the current conversation. Otherwise retrySendMessage and retryStartConversation each emit only
 * if their own loading state is an Error. sendMessage also deletes uploaded files once a message
 * with files is ready.
 */
package com.belvevia.sdk.chat.internal.conversation

import com.belvevia.orbit.TransformerReceiver
import com.belvevia.sdk.chat.domain.response.GeneralError
import com.belvevia.sdk.chat.gateway.FileCleaner
import com.belvevia.sdk.chat.internal.domain.action.ChatActions
import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy
import com.belvevia.sdk.chat.internal.domain.state.ChatState
import com.belvevia.sdk.chat.internal.domain.state.LoadingState
import com.belvevia.sdk.chat.internal.experiemental.status.SendMessageStatus
import com.belvevia.sdk.chat.internal.experiemental.status.SendRatingStatus
import com.belvevia.sdk.chat.internal.experiemental.status.StartConversationStatus
import com.belvevia.sdk.chat.internal.experiemental.status.UndoUseCaseStatus
import com.belvevia.sdk.chat.internal.request.SendMessageRequest
import com.belvevia.sdk.chat.internal.request.SendRatingRequest
import com.belvevia.sdk.chat.internal.request.StartConversationRequest
import com.belvevia.sdk.chat.internal.request.UndoRequest
import com.belvevia.sdk.chat.internal.undo.ConversationRouterUseCase
import com.belvevia.sdk.chat.internal.undo.SendMessageUseCase
import com.belvevia.sdk.chat.internal.undo.SendRatingUseCase
import com.belvevia.sdk.chat.internal.undo.UndoUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Holds no mutable state of its own, so each stream's result depends only on its action and the
 * state snapshot it reads.
 */
@Suppress("TooManyFunctions")
internal class ChatEffects @Inject constructor(
    private val startConversationUseCase: ConversationRouterUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val sendRatingUseCase: SendRatingUseCase,
    private val undoUseCase: UndoUseCase,
    private val uploadedImageGateway: FileCleaner,
    private val sendMessageRequestResolver: OutgoingMessageMapper
) {

    /**
     * On [ChatActions.RetryFailures], re-sends the pending message through [sendMessageUseCase]
     * if the last send message failed.
     *
     * Skipped when the last error was a [GeneralError.SYNC_ERROR]; that case restarts the conversation instead.
     */
    internal fun TransformerReceiver<ChatState, ChatActions.RetryFailures>.retrySendMessage(): Observable<SendMessageStatus> =
        eventObservable
            .map {
                // The state is read when each action arrives, so the filters below see the state
                // at that moment, not at subscription time.
                currentState
            }
            .filter {
                it.reducedError != GeneralError.SYNC_ERROR
            }
            .filter {
                it.sendMessageState is LoadingState.Error
            }.map {
                // Builds the retry request from the current conversation id and the pending
                // message whose send failed.
                SendMessageRequest(
                    it.conversationId,
                    it.pendingMessage!!
                )
            }
            .compose(sendMessageUseCase)

    /**
     * The strategy comes from the action itself, not from the stored state, unlike the retry path.
     */
    internal fun TransformerReceiver<ChatState, ChatActions.StartConversation>.startConversation() =
        eventObservable.map {
            StartConversationRequest(it.startConversationStrategy)
        }.compose(startConversationUseCase)

    internal fun TransformerReceiver<ChatState, ChatActions.RetryFailures>.retryStartConversation(): Observable<StartConversationStatus> =
        eventObservable
            .map {
                currentState
            }
            .filter {
                // Mirrors retrySendMessage: a sync error is left to
                // retryStartConversationOnSyncError, so one RetryFailures action never triggers
                // both start-conversation paths.
                it.reducedError != GeneralError.SYNC_ERROR
            }
            .filter {
                it.startConversationState is LoadingState.Error
            }.map {
                StartConversationRequest(it.startConversationStrategy)
            }
            .compose(startConversationUseCase)

    internal fun TransformerReceiver<ChatState, ChatActions.Send>.sendMessage() =
        eventObservable
            .flatMapMaybe {
                // flatMapMaybe lets the mapper drop an action: an empty Maybe yields no request,
                // so nothing reaches sendMessageUseCase.
                sendMessageRequestResolver.resolveRequest(currentState, it)
            }
            .compose(sendMessageUseCase)
            .doOnNext { status ->
                if (status is SendMessageStatus.Ready &&
                    status.outgoingMessage is OutgoingMessage.TextAndFiles
                ) {
                    // Runs as a side effect on each Ready status whose message is TextAndFiles,
                    // passing its fileUrls to the FileCleaner. Every status, including this one,
                    // still flows downstream unchanged.
                    uploadedImageGateway.deleteFiles(status.outgoingMessage.fileUrls)
                }
            }

    internal fun TransformerReceiver<ChatState, ChatActions.RetryFailures>.retryStartConversationOnSyncError(): Observable<StartConversationStatus> =
        eventObservable.map {
            currentState
        }.filter {
            it.reducedError == GeneralError.SYNC_ERROR
        }.map {
            // Reopens the conversation by its current id and ignores the stored
            // startConversationStrategy, because the sync error calls for reloading the same
            // conversation.
            StartConversationRequest(StartConversationStrategy.Open(it.conversationId))
        }.compose(startConversationUseCase)

    internal fun TransformerReceiver<ChatState, ChatActions.SendRating>.sendRating(): Observable<SendRatingStatus> =
        eventObservable.map { event ->
            val state = currentState
            // Finds the rated message in the current state by its internalId and sends that
            // message's externalId along with the rating.
            SendRatingRequest(
                state.conversationId,
                state.messages.firstOrNull { it.internalId == event.messageId }?.externalId!!,
                event.rating
            )
        }.compose(sendRatingUseCase)

    internal fun TransformerReceiver<ChatState, ChatActions.Undo>.undo(): Observable<UndoUseCaseStatus> =
        eventObservable.map {
            // Undo needs only the conversation id from the state at the time of the action.
            UndoRequest(currentState.conversationId)
        }.compose(undoUseCase)
}
