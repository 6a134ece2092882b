package com.belvevia.sdk.chat.experimental

import com.belvevia.sdk.chat.domain.request.ArchiveConversationRequest
import com.belvevia.sdk.chat.domain.request.GetConditionsRequest
import com.belvevia.sdk.chat.domain.request.GetSymptomSuggestionsRequest
import com.belvevia.sdk.chat.domain.request.ReportRequest
import com.belvevia.sdk.chat.experimental.request.GetConversationHistoryRequest
import com.belvevia.sdk.chat.experimental.status.ArchiveConversationStatus
import com.belvevia.sdk.chat.experimental.status.GetConditionsStatus
import com.belvevia.sdk.chat.experimental.status.GetConversationHistoryStatus
import com.belvevia.sdk.chat.experimental.status.GetSymptomSuggestionStatus
import com.belvevia.sdk.chat.experimental.status.ReportStatus
import com.belvevia.sdk.core.usecase.UseCase

/**
 * A [ChatRxApi] is a set of RxJava methods that allows you to send requests to the Chat API.
 */
interface ChatRxApi {
    /**
     * Method to obtain a list of [ConversationMetadata].
     *
     * @see [GetConversationHistoryUseCase]
     */
    fun getConversationHistory(): UseCase<GetConversationHistoryRequest, GetConversationHistoryStatus>

    /**
     * Archives a conversation.
     *
     * @see [ArchiveConversationUseCase].
     */
    fun archiveConversationHistory(): UseCase<ArchiveConversationRequest, ArchiveConversationStatus>

    /**
     * Gets symptom suggestions.
     *
     * @see [SymptomSuggestionUseCase]
     */
    fun getSymptomSuggestion(): UseCase<GetSymptomSuggestionsRequest, GetSymptomSuggestionStatus>

    /**
     * Gets [Condition]'s.
     *
     * @see [GetConditionsUseCase].
     */
    fun getConditions(): UseCase<GetConditionsRequest, GetConditionsStatus>

    /**
     * Reports a message.
     *
     * @see [ReportUseCase]
     */
    fun reportMessage(): UseCase<ReportRequest, ReportStatus>
}
