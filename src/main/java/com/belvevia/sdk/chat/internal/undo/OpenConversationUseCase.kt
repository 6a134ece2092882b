/*
 * Opens an existing conversation by combining, through Single.zip, its report form with all of its
 * messages into one Ready status, emitted after Loading. The message side reuses
 * GetAllMessagesUseCase and turns its Error status back into a failure. An error from either side
 * therefore fails the zip and is mapped to a single Error status.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.experimental.status.GetAllMessagesStatus
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.ConversationUpdate
import com.belvevia.sdk.chat.internal.domain.response.Paging
import com.belvevia.sdk.chat.internal.experiemental.status.StartConversationStatus
import com.belvevia.sdk.chat.internal.history.ConversationResponse
import com.belvevia.sdk.chat.internal.request.GetAllMessagesRequest
import com.belvevia.sdk.chat.internal.request.OpenConversationRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import javax.inject.Inject

internal class OpenConversationUseCase @Inject constructor(
    private val chatGateway: ChatGateway,
    private val getAllMessagesUseCase: GetAllMessagesUseCase
) : AuthenticatedUseCase<OpenConversationRequest, StartConversationStatus>() {

    /**
     * Both sources must succeed for the zip to emit. The first failure disposes the other source
     * and reaches OpenConversationErrorMapper.
     */
    private fun buildConversationSingle(request: OpenConversationRequest) = Single.zip(
        Observable.just(request)
            .map(OpenConversationRequestMapper(request))
            .compose(getAllMessagesUseCase)
            .firstOrError()
            .flatMap(GetAllMessagesStatusToSingle),
        chatGateway.getReportForm(request.conversationId)
            .withVisualFeedback(chatGateway, ConversationFeedbackMerger),
        StartConversationMerger
    )

    /**
     * switchMap abandons an open still in progress when another request arrives.
     */
    override fun applyUseCase(upstream: Observable<OpenConversationRequest>) = upstream
        .switchMap { request ->
            buildConversationSingle(request)
                .toObservable()
                .startWith(StartConversationStatus.Loading)
                .onErrorReturn(OpenConversationErrorMapper)
        }

    private class OpenConversationRequestMapper(
        private val request: OpenConversationRequest
    ) : Function<OpenConversationRequest, GetAllMessagesRequest> {

        /**
         * Builds from the captured request, not the emitted one; in buildConversationSingle both
         * are the same object.
         */
        override fun apply(emittedRequest: OpenConversationRequest) = GetAllMessagesRequest(
            request.conversationId
        )
    }

    private object GetAllMessagesStatusToSingle :
        Function<GetAllMessagesStatus, Single<ConversationUpdate>> {

        /**
         * The Error status already carries the ChatError chosen by GetAllMessagesUseCase, so
         * OpenConversationErrorMapper passes it on without wrapping it again.
         */
        override fun apply(status: GetAllMessagesStatus): Single<ConversationUpdate> = when (status) {
            is GetAllMessagesStatus.Ready -> Single.just(status.conversation)
            is GetAllMessagesStatus.Error -> Single.error(status.throwable)
        }
    }

    private object ConversationFeedbackMerger :
        ((ConversationResponse, VisualFeedback?) -> ConversationResponse) {

        override fun invoke(
            conversationResponse: ConversationResponse,
            feedback: VisualFeedback?
        ) = conversationResponse.copy(conversation =
            conversationResponse.conversation.copy(
                visualFeedback = feedback
            )
        )
    }

    private object StartConversationMerger : BiFunction<ConversationUpdate,
        ConversationResponse, StartConversationStatus> {

        /**
         * Messages and paging come from the merged pages, and every other field comes from the
         * report form's conversation, including the visual feedback set by
         * ConversationFeedbackMerger. Null messages become an empty list and null paging becomes
         * Paging.NoPaging.
         */
        override fun apply(
            messagesResponse: ConversationUpdate,
            conversationResponse: ConversationResponse
        ) = StartConversationStatus.Ready(
            conversationResponse.conversation.copy(
                messages = messagesResponse.messages.orEmpty(),
                paging = messagesResponse.paging ?: Paging.NoPaging
            )
        )
    }

    private object OpenConversationErrorMapper : Function<Throwable, StartConversationStatus> {

        /**
         * If the message stream completes without any status, firstOrError fails with a
         * non-ChatError, and that error is wrapped here as ChatError.NetworkError.
         */
        override fun apply(throwable: Throwable) = StartConversationStatus.Error(
            throwable as? ChatError ?: ChatError.NetworkError(throwable)
        )
    }
}
