package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.experimental.status.GetSymptomSuggestionStatus
import io.reactivex.functions.Function

internal object SymptomSuggestionListMapper : Function<List<Any?>,
        GetSymptomSuggestionStatus> {
    /**
     * The list is passed through as-is, and an empty list still gives Ready.
     */
    override fun apply(t: List<Any?>) =
        GetSymptomSuggestionStatus.Ready(t)
}
