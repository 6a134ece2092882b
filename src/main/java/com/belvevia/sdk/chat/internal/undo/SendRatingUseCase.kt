/*
 * Rates one message per request through the gateway and reports the outcome as SendRatingStatus:
 * Loading, then Ready holding the Message the gateway returns, or Error.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.Message
import com.belvevia.sdk.chat.internal.experiemental.status.SendRatingStatus
import com.belvevia.sdk.chat.internal.request.SendRatingRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class SendRatingUseCase @Inject constructor(private val gateway: ChatGateway) :
    AuthenticatedUseCase<SendRatingRequest, SendRatingStatus>() {
    override fun applyUseCase(upstream: Observable<SendRatingRequest>): Observable<SendRatingStatus> {
        // Loading still comes first even though startWith follows onErrorReturn, because startWith
        // emits its item before subscribing to the gateway call. A newer request replaces an
        // unfinished one through switchMap.
        return upstream.switchMap { sendRatingRequest ->
            gateway.rateMessage(sendRatingRequest.conversationId,
                sendRatingRequest.messageId, sendRatingRequest.rating).toObservable()
                .map(SendRatingReadyMapper)
                .onErrorReturn(SendRatingErrorMapper)
                .startWith(SendRatingStatus.Loading)
        }
    }

    private object SendRatingReadyMapper : Function<Message, SendRatingStatus> {
        override fun apply(message: Message): SendRatingStatus =
            SendRatingStatus.Ready(message)
    }

    /**
     * A failure ends only this request's inner stream with a single Error; the outer stream goes
     * on with later requests.
     */
    private object SendRatingErrorMapper : Function<Throwable, SendRatingStatus> {
        override fun apply(t: Throwable): SendRatingStatus =
            SendRatingStatus.Error(t as? ChatError ?: ChatError.NetworkError(t))
    }
}
