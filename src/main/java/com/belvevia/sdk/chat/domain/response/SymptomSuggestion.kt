/*
 * Suggestion text paired with its list of Symptom entries, compared by value.
 */
package com.belvevia.sdk.chat.domain.response

data class SymptomSuggestion(
    val suggestion: String,
    val symptoms: List<Symptom>
)
