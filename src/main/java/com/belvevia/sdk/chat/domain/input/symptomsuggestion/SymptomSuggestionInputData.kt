/*
 * Tells the symptom input UI whether suggestions can be offered.
 */
package com.belvevia.sdk.chat.domain.input.symptomsuggestion

data class SymptomSuggestionInputData(
  val suggestionsAvailable: Boolean
)
