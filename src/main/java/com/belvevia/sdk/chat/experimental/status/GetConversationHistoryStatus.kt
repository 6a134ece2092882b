package com.belvevia.sdk.chat.experimental.status

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.ConversationMetadata
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * The various states of a request to [GetConversationHistoryUseCase]
 */
sealed class GetConversationHistoryStatus : UseCaseStatus {

    /**
     * When the request fails and provides a [ChatError]
     */
    data class Error(override val throwable: ChatError) : GetConversationHistoryStatus(), ErrorState

    /**
     * Provides the success response upon the request returning a list of [ConversationMetadata]
     */
    data class Ready(val conversations: List<ConversationMetadata>) : GetConversationHistoryStatus()

    /**
     * When the request has started.
     */
    object Loading: GetConversationHistoryStatus()
}
