/*
 * Starts a general conversation for each request by asking the gateway for report options with the
 * type, flow id and skip flag of the request's General strategy, then adds visual feedback when
 * the response offers a feedback URL. Each request yields Loading, then Ready with the
 * conversation, or Error. ConversationRouterUseCase feeds it both General and Healthcheck
 * requests, the latter already turned into General.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy
import com.belvevia.sdk.chat.internal.experiemental.status.StartConversationStatus
import com.belvevia.sdk.chat.internal.history.ConversationResponse
import com.belvevia.sdk.chat.internal.request.StartConversationRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

internal class StartConversationUseCase @Inject constructor(private val gateway: ChatGateway) :
    AuthenticatedUseCase<StartConversationRequest, StartConversationStatus>() {
    /**
     * Loading is emitted before the gateway call starts; switchMap disposes an unfinished start
     * when a newer request comes in.
     */
    override fun applyUseCase(upstream: Observable<StartConversationRequest>)
            : Observable<StartConversationStatus> =
        upstream.switchMap { request ->
            startConversation(request).toObservable()
                .startWith(StartConversationStatus.Loading)
                .onErrorReturn(StartConversationErrorMapper)
        }

    /**
     * Precondition: request.strategy must be a StartConversationStrategy.General.
     */
    @Suppress("UnsafeCast")
    private fun startConversation(request: StartConversationRequest): Single<StartConversationStatus> {
        // withVisualFeedback fetches feedback only when the ConversationResponse is a
        // FeedbackProvider with a non-null feedbackUrl; otherwise Ready holds the conversation
        // with visualFeedback set to null.
        return gateway.getReportOptions(
            (request.strategy as StartConversationStrategy.General).typeValue,
            request.strategy.flowId,
            request.strategy.skipPreviouslyAnswered
        ).withVisualFeedback(gateway) { status: ConversationResponse, feedback ->
            StartConversationStatus.Ready(status.conversation.copy(visualFeedback = feedback))
        }
    }

    private object StartConversationErrorMapper : Function<Throwable, StartConversationStatus> {
        /**
         * A ChatError passes through unchanged; any other Throwable is wrapped in
         * ChatError.NetworkError.
         */
        override fun apply(t: Throwable): StartConversationStatus {
            return StartConversationStatus.Error(t as? ChatError ?: ChatError.NetworkError(t))
        }
    }
}
