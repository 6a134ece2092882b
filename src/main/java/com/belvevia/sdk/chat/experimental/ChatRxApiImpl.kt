/*
 * Implements the RxJava-facing chat API by returning use cases that are injected through the
 * constructor. Each accessor returns the same injected instance on every call and adds no wrapping
 * or state of its own, so callers run requests and observe statuses directly on those use case
 * objects.
 */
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
import com.belvevia.sdk.chat.internal.undo.ReportUseCase
import com.belvevia.sdk.chat.usecase.ArchiveConversationUseCase
import com.belvevia.sdk.chat.usecase.GetConditionsUseCase
import com.belvevia.sdk.chat.usecase.GetConversationHistoryUseCase
import com.belvevia.sdk.chat.usecase.SymptomSuggestionUseCase
import com.belvevia.sdk.core.usecase.UseCase

import javax.inject.Inject

/**
 * Each injected use case must implement UseCase with the request and status types of the accessor
 * that returns it, or the returns below would not compile.
 */
internal class ChatRxApiImpl @Inject constructor(
    private val getConversationHistoryUseCase: GetConversationHistoryUseCase,
    private val archiveConversationUseCase: ArchiveConversationUseCase,
    private val getSymptomSuggestionUseCase: SymptomSuggestionUseCase,
    private val getConditionsUseCase: GetConditionsUseCase,
    private val reportUseCase: ReportUseCase
) : ChatRxApi {

    override fun archiveConversationHistory(): UseCase<ArchiveConversationRequest, ArchiveConversationStatus> {
        return archiveConversationUseCase
    }

    override fun getConditions(): UseCase<GetConditionsRequest, GetConditionsStatus> {
        return getConditionsUseCase
    }

    /**
     * GetConversationHistoryRequest is a singleton object, so this use case takes no per-call
     * parameters.
     */
    override fun getConversationHistory(): UseCase<GetConversationHistoryRequest, GetConversationHistoryStatus> {
        return getConversationHistoryUseCase
    }

    override fun getSymptomSuggestion(): UseCase<GetSymptomSuggestionsRequest, GetSymptomSuggestionStatus> {
        return getSymptomSuggestionUseCase
    }

    /**
     * Unlike the other four, the report use case comes from the internal undo package.
     */
    override fun reportMessage(): UseCase<ReportRequest, ReportStatus> {
        return reportUseCase
    }
}
