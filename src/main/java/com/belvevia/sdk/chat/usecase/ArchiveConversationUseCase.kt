/*
 * Closes the session of each requested conversation through chatGateway and reports the result as
 * status values: Loading when a request starts, Ready once closeSession completes, or Error built
 * by ArchiveConversationErrorMapper.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.domain.request.ArchiveConversationRequest
import com.belvevia.sdk.chat.experimental.status.ArchiveConversationStatus
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import javax.inject.Inject

internal class ArchiveConversationUseCase @Inject constructor(
    private val chatGateway: ChatGateway
) : AuthenticatedUseCase<ArchiveConversationRequest, ArchiveConversationStatus>() {

    override fun applyUseCase(
        upstream: Observable<ArchiveConversationRequest>
    ): Observable<ArchiveConversationStatus> =
        upstream.switchMap {
            // switchMap drops a close still running when a newer request arrives, and because
            // errors are caught inside it, one failure doesn't end the outer stream.
            chatGateway.closeSession(it.conversationId)
                .andThen(Observable.just<ArchiveConversationStatus>(ArchiveConversationStatus.Ready))
                .startWith(ArchiveConversationStatus.Loading)
                .onErrorReturn(ArchiveConversationErrorMapper)
        }
}
