package com.belvevia.sdk.chat.domain.input.symptomsuggestion

/**
 * symptomResultId is nullable, so typed text can be sent without a matched symptom id.
 */
interface SymptomSuggestionInputSender {

  /**
   * Sends the users search query and the Symptom result identifier to the backend.
   *
   * @param message value of the symptom query send as typed by the user.
   * @param symptomResultId the symptom result identifier returned from symptom suggestion service.
   */

  fun sendMessage(message: String, symptomResultId: String?)
}
