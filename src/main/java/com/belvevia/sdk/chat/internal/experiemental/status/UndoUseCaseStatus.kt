/*
 * States of an undo request, with the same Loading, Ready and Error shape as the other status
 * types.
 */
package com.belvevia.sdk.chat.internal.experiemental.status

import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

internal sealed class UndoUseCaseStatus : UseCaseStatus {
    internal data class Ready(
        val deletedMessageIds: List<String>,
        val visualFeedback: VisualFeedback?
    ) : UndoUseCaseStatus()

    internal object Loading : UndoUseCaseStatus()
    internal data class Error(override val throwable: ChatError) : UndoUseCaseStatus(), ErrorState
}
