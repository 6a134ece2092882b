/*
 * Holds the chat screen's immutable state and turns its per-operation loading states into one
 * combined status and one user-facing error. Only the start, send and undo states feed these
 * derived values; sendRatingState takes no part in them. Each derived property is recomputed on
 * every read, so a new copy of the state always reports values that match its own fields.
 */
package com.belvevia.sdk.chat.internal.domain.state

import com.belvevia.sdk.chat.domain.response.GeneralError
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.navigation.Navigation
import com.belvevia.sdk.chat.internal.domain.response.Input
import com.belvevia.sdk.chat.internal.domain.response.Message
import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.chat.internal.domain.response.Paging
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy

data class ChatState(
    val startConversationStrategy: StartConversationStrategy = StartConversationStrategy.Create,
    val conversationId: String = "",
    val messages: List<Message> = emptyList(),
    val paging: Paging = Paging.NoPaging,
    val pendingMessage: OutgoingMessage? = null,
    val input: Input = Input.Text(false),
    val inputEnabled: Boolean = false,
    val progress: Int = 0,
    val serverIdToLocalIdMap: Map<String, String> = emptyMap(),
    val navigation: Navigation? = null,
    val sendRatingState: LoadingState = LoadingState.Ready,
    val undoMessageState: LoadingState = LoadingState.Ready,
    internal val startConversationState: LoadingState = LoadingState.Ready,
    internal val sendMessageState: LoadingState = LoadingState.Ready

) {
    /**
     * True when at least one of the three tracked operations holds an Error, whatever the other
     * two hold.
     */
    private val hasErrorState: Boolean
        get() = when {
            startConversationState is LoadingState.Error -> true
            sendMessageState is LoadingState.Error -> true
            undoMessageState is LoadingState.Error -> true
            else -> false
        }

    private val hasLoadingState: Boolean
        get() = when {
            startConversationState == LoadingState.Loading -> true
            sendMessageState == LoadingState.Loading -> true
            undoMessageState == LoadingState.Loading -> true
            else -> false
        }

    /**
     * Error outranks loading, so start Loading with undo failed yields ERROR; READY only when none
     * of the three is loading or failed.
     */
    val loadingState: CombinedLoadingState
        get() = when {
            hasErrorState -> CombinedLoadingState.ERROR
            hasLoadingState -> CombinedLoadingState.LOADING
            else -> CombinedLoadingState.READY
        }

    // Auth errors take precedence over sync errors, which take precedence over any other error.
    val reducedError: GeneralError?
        get() {
            // Gathers the ChatError of each failed operation; an empty list means nothing failed
            // and the result is null.
            val chatErrors = listOf(startConversationState, sendMessageState, undoMessageState)
                .filterIsInstance<LoadingState.Error>()
                .map { it.chatError }

            // Example: send failed with EtagError and undo with some other ChatError gives
            // SYNC_ERROR; adding an AuthError anywhere gives AUTH_ERROR.
            return when {
                chatErrors.any { it is ChatError.AuthError } -> GeneralError.AUTH_ERROR
                chatErrors.any { it is ChatError.EtagError } -> GeneralError.SYNC_ERROR
                chatErrors.isNotEmpty() -> GeneralError.MESSAGE_ERROR
                else -> null
            }
        }
}
