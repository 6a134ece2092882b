/*
 * Converts a failure into GetSymptomSuggestionStatus.Error, keeping a ChatError unchanged and
 * wrapping any other Throwable in ChatError.NetworkError.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.experimental.status.GetSymptomSuggestionStatus
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import io.reactivex.functions.Function

internal object SymptomSuggestionErrorMapper : Function<Throwable,
        GetSymptomSuggestionStatus> {
    override fun apply(t: Throwable) =
        GetSymptomSuggestionStatus.Error(t as? ChatError ?: ChatError.NetworkError(t))
}
