package com.belvevia.sdk.chat.experimental.status

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Different states of the request flow sent to ArchiveConversationUseCase
 */
sealed class ArchiveConversationStatus : UseCaseStatus {
    /**
     * Provides the success response upon the request returning.
     */
    object Ready :
        ArchiveConversationStatus()

    /**
     * When the request has started.
     */
    object Loading :
        ArchiveConversationStatus()

    /**
     * When the request fails and provides a [ChatError].
     */
    data class Error(override val throwable: ChatError) :
        ArchiveConversationStatus(), ErrorState
}
