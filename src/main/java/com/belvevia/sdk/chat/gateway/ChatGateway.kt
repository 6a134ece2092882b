/*
 * Declares the chat backend operations as RxJava sources, most of them keyed by a session id.
 * Single calls deliver one response or an error, while Completable calls (reportIssue,
 * closeSession) signal only success or failure.
 */
package com.belvevia.sdk.chat.gateway

import com.belvevia.sdk.chat.domain.response.Condition
import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.internal.domain.response.Issue
import com.belvevia.sdk.chat.internal.domain.response.Message
import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.chat.internal.domain.response.Rating
import com.belvevia.sdk.chat.internal.domain.response.Suggestion
import com.belvevia.sdk.chat.internal.history.ConversationHistoryResponse
import com.belvevia.sdk.chat.internal.history.ConversationResponse
import com.belvevia.sdk.chat.internal.history.ConversationUpdateResponse
import com.belvevia.sdk.chat.internal.history.UndoResponse

import io.reactivex.Completable
import io.reactivex.Single

internal interface ChatGateway {

    /**
     * Shares its response type with getMessagePage, so callers can handle a reply to a sent
     * message the same way as a loaded page.
     */
    fun sendMessage(sessionId: String, message: OutgoingMessage): Single<ConversationUpdateResponse>

    fun getMessagePage(sessionId: String, pageId: Int): Single<ConversationUpdateResponse>

    /**
     * skipRelatedMessage is passed through unchanged, and its effect is left to the
     * implementation.
     */
    fun getReportOptions(
        sessionId: String,
        relatedMessageId: String,
        skipRelatedMessage: Boolean
    ): Single<ConversationResponse>

    /**
     * Unlike getReportForm, this needs no session, so it can run before one exists.
     */
    fun getDefaultReportForm(): Single<ConversationResponse>

    fun getReportForm(sessionId: String): Single<ConversationResponse>

    /**
     * Completion carries no data, so callers learn only whether the report succeeded.
     */
    fun reportIssue(sessionId: String, messageId: String, issue: Issue): Completable

    fun closeSession(sessionId: String): Completable

    fun getConditions(sessionId: String): Single<List<Condition>>

    fun getFileCleaner(fileUrl: Int): Single<ConversationHistoryResponse>

    fun getSession(sessionId: String): Single<UndoResponse>

    fun getVisualFeedback(sessionId: String): Single<VisualFeedback>

    fun getSuggestions(sessionId: String, messageId: String): Single<List<Suggestion>>

    /**
     * The rating is keyed by a visual feedback id rather than a message id, yet the call emits a
     * Message.
     */
    fun rateMessage(sessionId: String, visualFeedbackId: String, rating: Rating): Single<Message>
}
