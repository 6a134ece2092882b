package com.belvevia.sdk.chat

import androidx.annotation.CheckResult
import com.belvevia.sdk.chat.domain.ConversationManager
import com.belvevia.sdk.chat.domain.output.ActionsCallback
import com.belvevia.sdk.chat.domain.output.ArchiveConversationOutput
import com.belvevia.sdk.chat.domain.output.ConditionsOutput
import com.belvevia.sdk.chat.domain.output.GetConversationHistoryOutput
import com.belvevia.sdk.chat.domain.output.SymptomOutput
import com.belvevia.sdk.chat.domain.request.ArchiveConversationRequest
import com.belvevia.sdk.chat.domain.request.GetConditionsRequest
import com.belvevia.sdk.chat.domain.request.GetSymptomSuggestionsRequest
import io.reactivex.disposables.Disposable

/**
 * The entry point for the Chat API.
 */
@Suppress("TooManyFunctions")
interface ChatApi {
    /**
     * Creates a new conversation.
     * @param actionsCallback callback to notify when actions are triggered in the chat
     * @return a conversation manager object, which can be used to access details for
     * the conversation and to control the conversation
     */
    fun createNewConversation(actionsCallback: ActionsCallback): ConversationManager

    /**
     * Starts a healthcheck conversation with the given parameters.
     * @param flowId the flow of the healthcheck conversation
     * @param skipPreviouslyAnswered whether previously answered questions are skipped
     * @param actionsCallback callback to notify when actions are triggered in the chat
     * @return a conversation manager object, which can be used to access details for
     * the conversation and to control the conversation
     */
    fun startHealthcheckConversation(
        flowId: String,
        skipPreviouslyAnswered: Boolean,
        actionsCallback: ActionsCallback
    ): ConversationManager

    /**
     * Same as [ChatApi.createNewConversation] function, but it creates a conversation with
     * provided [flowId] and use the [chatTypeValue] as its type.
     * @param chatTypeValue type of new conversation which will be created
     * @param flowId flow of new conversation which will be created
     * @param skipPreviouslyAnswered whether previously answered questions are skipped
     * @param actionsCallback callback to notify when actions are triggered in the chat
     * @return a conversation manager object, which can be used to access details for
     * the conversation and to control the conversation
     */
    fun startConversation(
        chatTypeValue: String,
        flowId: String,
        skipPreviouslyAnswered: Boolean,
        actionsCallback: ActionsCallback
    ): ConversationManager

    /**
     * Opens the conversation with the given ID.
     */
    fun openConversation(
        conversationId: String,
        actionsCallback: ActionsCallback
    ): ConversationManager

    /**
     * Retrieves the conversation history.
     * @param output an [GetConversationHistoryOutput]
     * @return a disposable for cancelling the request
     */
    @CheckResult
    fun getConversationHistory(output: GetConversationHistoryOutput): Disposable

    /**
     * @see [ArchiveConversationRequest] For parameters that this method takes.
     */
    @CheckResult
    fun archiveConversation(
        request: ArchiveConversationRequest,
        output: ArchiveConversationOutput
    ): Disposable

    /**
     * @see [GetConditionsRequest] For parameters that this method takes.
     */
    @CheckResult
    fun getConditions(
        request: GetConditionsRequest,
        output: ConditionsOutput
    ): Disposable

    /**
     * Make a server request for symptoms that match the user input.
     * Invoke this method to get a list of symptoms that match the user's input
     * @param output [SymptomOutput] callback object
     * @see [GetSymptomSuggestionsRequest] for parameters that this method takes.
     */
    @CheckResult
    fun getSymptomSuggestion(
        request: GetSymptomSuggestionsRequest,
        output: SymptomOutput
    ): Disposable
}
