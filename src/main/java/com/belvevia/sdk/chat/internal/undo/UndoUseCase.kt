/*
 * Runs each undo request through the chat gateway and reports its progress as UndoUseCaseStatus,
 * emitting Loading first and then Ready or Error.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.experiemental.status.UndoUseCaseStatus
import com.belvevia.sdk.chat.internal.request.UndoRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import javax.inject.Inject

internal class UndoUseCase @Inject constructor(
    private val chatGateway: ChatGateway
) : AuthenticatedUseCase<UndoRequest, UndoUseCaseStatus>() {

    public override fun applyUseCase(upstream: Observable<UndoRequest>): Observable<UndoUseCaseStatus> {
        // switchMap drops the in-flight request when a newer one arrives. onErrorReturn sits
        // inside it, so a failure ends only that inner stream and not upstream.
        return upstream.switchMap { request ->
            chatGateway.getSession(request.conversationId)
                .withVisualFeedback(chatGateway, UndoReadyMapper)
                .toObservable()
                .startWith(UndoUseCaseStatus.Loading)
                .onErrorReturn(UndoErrorMapper)
        }
    }
}
