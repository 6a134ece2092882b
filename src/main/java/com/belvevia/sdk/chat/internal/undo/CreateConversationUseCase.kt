/*
 * Turns each create-conversation request into a stream of start statuses: Loading first, then
 * Ready holding the default report form's conversation with its visual feedback attached, or
 * Error. A newer request replaces one still running, and a failure becomes an Error status instead
 * of ending the outer stream.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.experiemental.status.StartConversationStatus
import com.belvevia.sdk.chat.internal.history.ConversationResponse
import com.belvevia.sdk.chat.internal.request.CreateConversationRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class CreateConversationUseCase @Inject constructor(
    private val chatGateway: ChatGateway
) : AuthenticatedUseCase<CreateConversationRequest, StartConversationStatus>() {

    /**
     * Takes nothing from the request, so every request fetches the same default report form.
     * ConversationFeedbackStatusMapper then puts the feedback into the conversation.
     */
    private fun buildCreateConversationSingle() = chatGateway.getDefaultReportForm()
        .withVisualFeedback(chatGateway, ConversationFeedbackStatusMapper)

    /**
     * onErrorReturn sits after startWith, so a failure gives Loading then Error. A ChatError is
     * kept as it is, and any other throwable is wrapped as ChatError.NetworkError.
     */
    override fun applyUseCase(upstream: Observable<CreateConversationRequest>) = upstream
        .switchMap {
            buildCreateConversationSingle()
                .toObservable()
                .startWith(StartConversationStatus.Loading)
                .onErrorReturn(CreateConversationErrorMapper)
        }

    private object ConversationFeedbackStatusMapper :
        ((ConversationResponse, VisualFeedback?) -> StartConversationStatus) {

        override fun invoke(
            status: ConversationResponse,
            feedback: VisualFeedback?
        ) = StartConversationStatus.Ready(
            status.conversation.copy(visualFeedback = feedback)
        )
    }

    private object CreateConversationErrorMapper : Function<Throwable, StartConversationStatus> {

        override fun apply(throwable: Throwable) = StartConversationStatus.Error(
            throwable as? ChatError ?: ChatError.NetworkError(throwable)
        )
    }
}
