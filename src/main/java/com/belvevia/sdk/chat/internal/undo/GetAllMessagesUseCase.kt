/*
 * Loads every page of a conversation's messages and emits them as one result. Starting from page
 * 0, each response decides whether the next page is fetched. All pages are then folded into a
 * single ConversationUpdate and wrapped as Ready. A failure on any page yields one Error status
 * and no partial result.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.experimental.status.GetAllMessagesStatus
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.Paging
import com.belvevia.sdk.chat.internal.history.ConversationUpdateResponse
import com.belvevia.sdk.chat.internal.request.GetAllMessagesRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import hu.akarnokd.rxjava2.operators.FlowableTransformers
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import javax.inject.Inject

internal class GetAllMessagesUseCase @Inject constructor(
    private val chatGateway: ChatGateway
) : AuthenticatedUseCase<GetAllMessagesRequest, GetAllMessagesStatus>() {

    /**
     * A new request cancels the page chain still running for the previous one.
     */
    override fun applyUseCase(upstream: Observable<GetAllMessagesRequest>) = upstream
        .switchMap(GetAllMessagesFlow())

    private inner class GetAllMessagesFlow :
        Function<GetAllMessagesRequest, Observable<GetAllMessagesStatus>> {

        // reduce emits only once the page chain completes, so Ready comes after the last page. A
        // single page passes through reduce unchanged.
        override fun apply(request: GetAllMessagesRequest) = chatGateway
            .getMessagePage(request.conversationId, 0)
            .toFlowable()
            .compose(FlowableTransformers.expand(NextPageFetcher(request)))
            .reduce(MergeMessagesReducer)
            .map(GetAllMessagesReadyMapper)
            .toObservable()
            .onErrorReturn(GetAllMessagesErrorMapper)

        // Requests the following page for as long as the current one reports more.
        private inner class NextPageFetcher(
            private val request: GetAllMessagesRequest
        ) : Function<ConversationUpdateResponse, Flowable<ConversationUpdateResponse>> {

            // Each step yields at most one further page, so pages arrive in order. For example, a
            // Page with more set to true and page 2 asks for page 3. A Page with more false, or
            // any other Paging kind, ends the chain.
            override fun apply(response: ConversationUpdateResponse) = when (
                val paging = response.conversationUpdate.paging
            ) {
                is Paging.Page -> if (paging.more) {
                    chatGateway
                        .getMessagePage(request.conversationId, paging.page + 1)
                        .toFlowable()
                } else Flowable.empty()
                else -> Flowable.empty()
            }
        }
    }

    // Puts the messages of the newer response in front of those gathered so far.
    private object MergeMessagesReducer :
        BiFunction<ConversationUpdateResponse, ConversationUpdateResponse, ConversationUpdateResponse> {

        /**
         * memo holds the earlier pages, so page 0 with [a, b] and page 1 with [c] give [c, a, b].
         * Null message lists count as empty. Every other field, paging included, comes from the
         * newest response.
         */
        override fun apply(
            memo: ConversationUpdateResponse,
            response: ConversationUpdateResponse
        ): ConversationUpdateResponse = response.copy(conversationUpdate =
            response.conversationUpdate.copy(
                messages = response.conversationUpdate.messages.orEmpty() + memo.conversationUpdate.messages.orEmpty()
            )
        )
    }

    private object GetAllMessagesReadyMapper :
        Function<ConversationUpdateResponse, GetAllMessagesStatus> {

        override fun apply(response: ConversationUpdateResponse) = GetAllMessagesStatus.Ready(
            response.conversationUpdate
        )
    }

    private object GetAllMessagesErrorMapper : Function<Throwable, GetAllMessagesStatus> {

        /**
         * A ChatError is kept as it is; anything else is wrapped as ChatError.NetworkError.
         */
        override fun apply(throwable: Throwable) = GetAllMessagesStatus.Error(
            throwable as? ChatError ?: ChatError.NetworkError(throwable)
        )
    }
}
