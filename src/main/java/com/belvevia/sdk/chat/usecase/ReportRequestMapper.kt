/*
 * Builds a ReportRequest from a chat state by finding the message whose internalId equals
 * chatMessageId and pairing its externalId with the state's conversationId.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.domain.request.ReportRequest
import com.belvevia.sdk.chat.internal.domain.state.ChatState
import io.reactivex.functions.Function

internal class ReportRequestMapper(
    private val chatMessageId: String,
    private val issueCategory: String,
    private val userComment: String?
) : Function<ChatState, ReportRequest> {
    /**
     * If no message matches or its externalId is null, this throws and fails the report stream;
     * with duplicate ids the first match wins.
     */
    override fun apply(state: ChatState) =
        state.messages.firstOrNull { it.internalId == chatMessageId }?.externalId?.let {
            ReportRequest(state.conversationId, it, issueCategory, userComment)
        } ?: throw Throwable("Message not found")
}
