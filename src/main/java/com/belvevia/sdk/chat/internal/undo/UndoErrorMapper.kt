/*
 * Turns any failure into UndoUseCaseStatus.Error. A ChatError passes through unchanged, and any
 * other Throwable is wrapped in ChatError.NetworkError.
 */
package com.belvevia.sdk.chat.internal.undo

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.experiemental.status.UndoUseCaseStatus
import io.reactivex.functions.Function

internal object UndoErrorMapper : Function<Throwable, UndoUseCaseStatus> {
    override fun apply(it: Throwable): UndoUseCaseStatus {
        return UndoUseCaseStatus.Error(it as? ChatError ?: ChatError.NetworkError(it))
    }
}
