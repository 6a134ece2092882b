package com.belvevia.sdk.chat.domain.output

import com.belvevia.sdk.chat.domain.response.SymptomSuggestionsResult
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * Output interface returning the [SymptomSuggestionsResult] back to the client
 */
public interface SymptomOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    /**
     * Successful response from the getSymptomSuggestions use case
     *
     * @param symptomSuggestionsResult the fetched [SymptomSuggestionsResult]
     */
    public fun onSymptomSuggestionFetched(symptomSuggestionsResult: SymptomSuggestionsResult)
}
