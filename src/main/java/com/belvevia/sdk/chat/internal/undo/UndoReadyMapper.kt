/*
 * Combines an undo response with optional visual feedback into UndoUseCaseStatus.Ready, carrying
 * the response's deleted message ids; a null feedback stays null.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.internal.experiemental.status.UndoUseCaseStatus
import com.belvevia.sdk.chat.internal.history.UndoResponse

internal object UndoReadyMapper : (UndoResponse, VisualFeedback?) -> UndoUseCaseStatus {
    override fun invoke(status: UndoResponse, feedback: VisualFeedback?): UndoUseCaseStatus {
        return UndoUseCaseStatus.Ready(status.deletedMessageIds, feedback)
    }
}
