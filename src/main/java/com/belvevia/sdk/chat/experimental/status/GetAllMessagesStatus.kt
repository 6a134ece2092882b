package com.belvevia.sdk.chat.experimental.status

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.ConversationUpdate
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Different states of the request flow sent to GetAllMessagesUseCase
 */
sealed class GetAllMessagesStatus: UseCaseStatus {

    /**
     * When the request fails and provides a [ChatError]
     */
    data class Error(override val throwable: ChatError) : GetAllMessagesStatus(), ErrorState

    /**
     * Provides the success response upon the request returning
     */
    data class Ready(val conversation: ConversationUpdate) : GetAllMessagesStatus()
}
