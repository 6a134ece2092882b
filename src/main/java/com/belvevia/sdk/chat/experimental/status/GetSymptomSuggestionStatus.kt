/*
 * Status values for the symptom-suggestion use case: Loading while it runs, Ready with the
 * returned suggestions, or Error with a ChatError exposed through ErrorState.
 */
package com.belvevia.sdk.chat.experimental.status

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.Suggestion
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetSymptomSuggestionStatus : UseCaseStatus {

    /**
     * An empty list still counts as Ready.
     */
    data class Ready(val suggestions: List<Suggestion>) : GetSymptomSuggestionStatus()

    object Loading : GetSymptomSuggestionStatus()

    data class Error(override val throwable: ChatError) : GetSymptomSuggestionStatus(), ErrorState
}
