/*
 * Adapts the ConversationApi service to the ChatGateway interface by calling one endpoint per
 * method and turning the returned network models into domain responses as RxJava Single or
 * Completable streams. Most methods end with onErrorResumeNext, which replaces the failure with a
 * ChatError built by parseChatError, so callers can branch on the error type. Paged listings use a
 * fixed page size of 50 and an offset of page times 50. Each method builds a new stream and the
 * class keeps no state between calls.
 */
package com.belvevia.sdk.chat.gateway.network

import com.belvevia.sdk.chat.domain.response.Condition
import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.gateway.network.model.RatingModel
import com.belvevia.sdk.chat.gateway.network.suggestion.SuggestionModel
import com.belvevia.sdk.chat.gateway.network.request.ConversationFlagsRequestModel
import com.belvevia.sdk.chat.gateway.network.request.DataConversationRequestModel
import com.belvevia.sdk.chat.gateway.network.request.EmptyRequestHolder
import com.belvevia.sdk.chat.gateway.network.request.GetSymptomSuggestionsRequestModel
import com.belvevia.sdk.chat.gateway.network.request.IssueRequestModel
import com.belvevia.sdk.chat.gateway.network.request.StartConversationRequestModel
import com.belvevia.sdk.chat.gateway.network.request.toNetworkEntity
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.Issue
import com.belvevia.sdk.chat.internal.domain.response.Message
import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.chat.internal.domain.response.Rating
import com.belvevia.sdk.chat.internal.domain.response.Suggestion
import com.belvevia.sdk.chat.internal.history.ConversationHistoryResponse
import com.belvevia.sdk.chat.internal.history.ConversationResponse
import com.belvevia.sdk.chat.internal.history.ConversationUpdateResponse
import com.belvevia.sdk.chat.internal.history.UndoResponse
import com.belvevia.sdk.core.io.FileUtil
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import javax.inject.Inject

/**
 * ChatGateway implementation built by dependency injection from the API service and the FileUtil
 * that outgoing messages need when they are converted.
 */
internal class NetworkChatGateway @Inject constructor(
    private val chatService: ConversationApi,
    private val fileUtil: FileUtil
) : ChatGateway {

    override fun getVisualFeedback(visualFeedbackUrl: String): Single<VisualFeedback> =
        chatService.fetchByUrl(visualFeedbackUrl)
            .map { it.toVisualFeedback() }

    override fun getSuggestions(conversationId: String, query: String): Single<List<Suggestion>> {
        // The conversation id goes both into the request body here and into the call path below.
        val request = GetSymptomSuggestionsRequestModel(conversationId, query)
        return chatService.suggestReplies(conversationId, request)
            .map { list ->
                list.map {
                    // This when is the lambda's result, so it must cover every SuggestionModel
                    // subtype; a new subtype will not compile until it gets a branch here.
                    when (it) {
                        is SuggestionModel.TextSuggestion -> Suggestion.Text(it.data.text)
                        is SuggestionModel.SymptomSuggestion ->
                            Suggestion.Symptom(it.data.id, it.data.name, it.data.text, it.data.description)
                    }
                }
            }
            .onErrorResumeNext { Single.error(parseChatError(it)) }
    }

    /**
     * Wrapping the message in Single.just defers toNetworkEntity(fileUtil) until subscription, so
     * any exception it throws runs through onErrorResumeNext and becomes a ChatError instead of
     * escaping the caller.
     */
    override fun sendMessage(
        conversationId: String,
        outgoingMessage: OutgoingMessage
    ): Single<ConversationUpdateResponse> =
        Single.just(outgoingMessage)
            .map { it.toNetworkEntity(fileUtil) }
            .flatMap { message ->
                chatService.sayMessage(conversationId, message)
                    .map {
                        // The feedback URL is null whenever the response carries no status.
                        ConversationUpdateResponse(
                            it.toConversationUpdate(),
                            it.status?.feedbackUrl
                        )
                    }
            }
            .onErrorResumeNext { Single.error(parseChatError(it)) }

    override fun getConditions(conversationId: String): Single<List<Condition>> =
        chatService.getCardConditions(conversationId)
            .map { it.conditions.map { condition -> condition.toCondition() } }

    override fun closeSession(conversationId: String): Completable =
        chatService.deleteConversation(conversationId)
            .onErrorResumeNext { Completable.error(parseChatError(it)) }

    /**
     * The clear flag and flowId are nested inside the request data; the created conversation is
     * mapped the same way as in getDefaultReportForm.
     */
    override fun getReportOptions(
        typeValue: String,
        flowId: String,
        clear: Boolean
    ): Single<ConversationResponse> =
        chatService.createConversation(
            StartConversationRequestModel(
                type = typeValue,
                data = DataConversationRequestModel(
                    flowId = flowId,
                    flags = ConversationFlagsRequestModel(clear)
                )
            )
        )
            .map { ConversationResponse(it.toConversation(), it.status?.feedbackUrl) }
            .onErrorResumeNext { Single.error(parseChatError(it)) }

    /**
     * Sends EmptyRequestHolder as the body instead of a typed start request.
     */
    override fun getDefaultReportForm(): Single<ConversationResponse> =
        chatService.createConversation(EmptyRequestHolder)
            .map { ConversationResponse(it.toConversation(), it.status?.feedbackUrl) }
            .onErrorResumeNext { Single.error(parseChatError(it)) }

    /**
     * The offset is the page index times 50, so page 0 asks for items 0 to 49 and page 2 asks for
     * items 100 to 149; the same size 50 is passed to toConversationPage.
     */
    override fun getFileCleaner(page: Int): Single<ConversationHistoryResponse> =
        chatService.listConversations(50, page * 50)
            .map { it.toConversationPage(50) }
            .onErrorResumeNext { Single.error(parseChatError(it)) }

    /**
     * A null comment is sent as an empty string.
     */
    override fun reportIssue(conversationId: String, chatMessageId: String, issue: Issue): Completable =
        chatService.reportMessage(conversationId, chatMessageId, IssueRequestModel(issue.issue, issue.comments.orEmpty()))

    /**
     * The conversation is built with an empty list argument, and the feedback URL is always null
     * here.
     */
    override fun getReportForm(conversationId: String): Single<ConversationResponse> =
        chatService.getConversation(conversationId)
            .map { ConversationResponse(it.toConversation(emptyList()), null) }
            .onErrorResumeNext { Single.error(parseChatError(it)) }

    /**
     * Calls undoLastMessage and returns the ids of the deleted messages together with the optional
     * feedback URL.
     */
    override fun getSession(conversationId: String): Single<UndoResponse> =
        chatService.undoLastMessage(conversationId)
            .map { UndoResponse(it.deletedMessageIds, it.status?.feedbackUrl) }
            .onErrorResumeNext { Single.error(parseChatError(it)) }

    override fun rateMessage(conversationId: String, messageId: String, rating: Rating): Single<Message> =
        chatService.rateMessage(conversationId, messageId, RatingModel(rating.value, rating.comment))
            .map { it.message.toMessage() }
            .onErrorResumeNext { Single.error(parseChatError(it)) }

    /**
     * The lambda parameter page shadows the Int page index; the messages are reversed before
     * conversion, and with page 1 the request asks for 50 messages starting at offset 50.
     */
    override fun getMessagePage(conversationId: String, page: Int): Single<ConversationUpdateResponse> =
        chatService.listMessages(conversationId, 50, page * 50)
            .map { page ->
                ConversationUpdateResponse(
                    page.copy(messages = page.messages.reversed())
                        .toConversationUpdate(50),
                    feedbackUrl = null
                )
            }
            .onErrorResumeNext { Single.error(parseChatError(it)) }

    // Maps HTTP status codes to chat errors; anything else counts as a network error.
    private fun parseChatError(exception: Throwable): ChatError = when (exception) {
        is HttpException -> {
            // Only an HttpException carries a status code; in every branch the exception's cause
            // is wrapped when present, otherwise the exception itself.
            when (exception.code()) {
                // Both 401 and 403 become AuthError.
                401, 403 -> ChatError.AuthError(exception.cause ?: exception)
                // Only 500 and 503 count as server errors; any other 5xx code, such as 502, falls
                // through to NetworkError.
                503, 500 -> ChatError.ServerError(exception.cause ?: exception)
                // HTTP 412 means Precondition Failed, which this code maps to EtagError; every
                // remaining code, such as 404, becomes NetworkError.
                412 -> ChatError.EtagError(exception.cause ?: exception)
                else -> ChatError.NetworkError(exception.cause ?: exception)
            }
        }
        else -> ChatError.NetworkError(exception.cause ?: exception)
    }
}
