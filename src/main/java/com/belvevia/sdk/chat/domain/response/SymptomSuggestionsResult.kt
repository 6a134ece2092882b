/*
 * Implements Response; both the query and the suggestion list may be null.
 */
package com.belvevia.sdk.chat.domain.response

import com.belvevia.sdk.core.usecase.Response

data class SymptomSuggestionsResult(
    val query: String?,
    val symptomSuggestions: List<SymptomSuggestion>?
) : Response
