/*
 * Sends one chat message per request through the gateway and reports progress as SendMessageStatus
 * values: Loading first, then Ready with the returned conversation update and any visual feedback,
 * or Error. Loading and Ready both carry the outgoing message.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.experiemental.status.SendMessageStatus
import com.belvevia.sdk.chat.internal.history.ConversationUpdateResponse
import com.belvevia.sdk.chat.internal.request.SendMessageRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class SendMessageUseCase @Inject constructor(private val gateway: ChatGateway) :
    AuthenticatedUseCase<SendMessageRequest, SendMessageStatus>() {

    override fun applyUseCase(upstream: Observable<SendMessageRequest>): Observable<SendMessageStatus> {
        // switchMap disposes the work of an earlier request when a new one arrives, so only the
        // latest message is reported. Errors are caught inside the inner stream, which keeps the
        // outer stream alive for later messages.
        return upstream.switchMap { request ->
            gateway.sendMessage(request.conversationId, request.outgoingMessage)
                .withVisualFeedback<ConversationUpdateResponse, SendMessageStatus>(gateway) { update, feedback ->
                    SendMessageStatus.Ready(update.conversationUpdate.copy(visualFeedback = feedback),
                        request.outgoingMessage)
                }.toObservable()
                .startWith(SendMessageStatus.Loading(request.outgoingMessage))
                .onErrorReturn(SendMessageErrorMapper)
        }
    }

    /**
     * Any non-ChatError failure is reported as NetworkError.
     */
    private object SendMessageErrorMapper : Function<Throwable, SendMessageStatus> {
        override fun apply(t: Throwable): SendMessageStatus =
            SendMessageStatus.Error(t as? ChatError ?: ChatError.NetworkError(t))
    }
}
