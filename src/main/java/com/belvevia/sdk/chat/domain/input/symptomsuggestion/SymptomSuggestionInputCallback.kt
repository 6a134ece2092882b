package com.belvevia.sdk.chat.domain.input.symptomsuggestion

/**
 * Receives whether suggestions are available and the sender for the typed text plus any matched
 * symptom id.
 */
interface SymptomSuggestionInputCallback {

  /**
   * interface to be notified that text can be sent as symptom and the symptom suggestion UI should
   * be displayed.
   *
   * @param symptomSuggestionInputData object encapsulating relevant data required for displaying
   *     the symptom suggestion UI.
   * @param symptomSuggestionInputSender the sender to use when determined a symptom was matched by
   *     the user
   */

  fun bind(symptomSuggestionInputData: SymptomSuggestionInputData,
           symptomSuggestionInputSender: SymptomSuggestionInputSender)
}
