/*
 * Wraps a suggestion list, empty or not, unchanged in GetSymptomSuggestionStatus.Ready, serving as
 * the success mapping in SymptomSuggestionUseCase.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.experimental.status.GetSymptomSuggestionStatus
import com.belvevia.sdk.chat.internal.domain.response.Suggestion
import io.reactivex.functions.Function

internal object SymptomSuggestionListMapper : Function<List<Suggestion>,
        GetSymptomSuggestionStatus> {
    override fun apply(t: List<Suggestion>) =
        GetSymptomSuggestionStatus.Ready(t)
}
