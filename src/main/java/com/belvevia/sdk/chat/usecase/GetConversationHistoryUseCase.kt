/*
 * Loads a whole conversation history by fetching pages one after another from the chat gateway
 * until a page reports that none follow. It then joins their conversations into a single list.
 * Each incoming request starts a fresh fetch at page 0 and cancels any fetch still running.
 * Subscribers see Loading first, then Ready with the merged conversations or Error.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.experimental.request.GetConversationHistoryRequest
import com.belvevia.sdk.chat.experimental.status.GetConversationHistoryStatus
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.Paging
import com.belvevia.sdk.chat.internal.history.ConversationHistoryResponse
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase

import hu.akarnokd.rxjava2.operators.FlowableTransformers

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import javax.inject.Inject

internal class GetConversationHistoryUseCase @Inject constructor(
    private val chatGateway: ChatGateway
) : AuthenticatedUseCase<GetConversationHistoryRequest, GetConversationHistoryStatus>() {

    override fun applyUseCase(upstream: Observable<GetConversationHistoryRequest>): Observable<GetConversationHistoryStatus> {
        // switchMap discards the paging chain of an earlier request once a new request arrives, so
        // pages from two fetches never mix in one reduce.
        return upstream.switchMap(HistoryFetchFunction())
    }

    private inner class HistoryFetchFunction :
        Function<GetConversationHistoryRequest, Observable<GetConversationHistoryStatus>> {

        override fun apply(it: GetConversationHistoryRequest): Observable<GetConversationHistoryStatus> {
            // expand emits page 0 and then each page that NextPageFunction returns for the page
            // before it, so pages arrive in order 0, 1, 2 and so on. reduce folds them into one
            // response and emits it only after the last page completes.
            return chatGateway.getFileCleaner(0)
                .toFlowable()
                .compose(FlowableTransformers.expand(NextPageFunction()))
                .reduce(MergePagesFunction)
                .map(HistoryReadyFunction)
                .toObservable()
                .startWith(GetConversationHistoryStatus.Loading)
                .onErrorReturn(HistoryErrorFunction)
        }

        // Requests the following page while the current one reports that more are available.
        private inner class NextPageFunction : Function<ConversationHistoryResponse, Flowable<ConversationHistoryResponse>> {

            override fun apply(it: ConversationHistoryResponse): Flowable<ConversationHistoryResponse> {
                // Only a Paging.Page with more set leads to another request, so a page numbered 2
                // with more true fetches page 3. A page with more false, or any other kind of
                // paging, returns an empty Flowable, and that ends the expansion.
                return when (val paging = it.paging) {
                    is Paging.Page -> if (paging.more) {
                        chatGateway.getFileCleaner(paging.page + 1)
                            .toFlowable()
                    } else {
                        Flowable.empty()
                    }
                    else -> Flowable.empty()
                }
            }
        }
    }

    private object MergePagesFunction :
        BiFunction<ConversationHistoryResponse, ConversationHistoryResponse, ConversationHistoryResponse> {

        override fun apply(
            t1: ConversationHistoryResponse,
            t2: ConversationHistoryResponse
        ): ConversationHistoryResponse {
            // Keeps the later page's other fields, paging included, and appends its conversations
            // after those gathered so far. For example, [a, b] from page 0 and [c] from page 1
            // give [a, b, c].
            return t2.copy(conversations = t1.conversations + t2.conversations)
        }
    }

    private object HistoryReadyFunction :
        Function<ConversationHistoryResponse, GetConversationHistoryStatus> {

        override fun apply(it: ConversationHistoryResponse): GetConversationHistoryStatus {
            return GetConversationHistoryStatus.Ready(it.conversations)
        }
    }

    private object HistoryErrorFunction : Function<Throwable, GetConversationHistoryStatus> {

        override fun apply(it: Throwable): GetConversationHistoryStatus {
            // A failure on any page replaces the whole merged result with a single Error;
            // ChatError is kept as is, and anything else is wrapped in ChatError.NetworkError.
            return GetConversationHistoryStatus.Error(it as? ChatError ?: ChatError.NetworkError(it))
        }
    }
}
