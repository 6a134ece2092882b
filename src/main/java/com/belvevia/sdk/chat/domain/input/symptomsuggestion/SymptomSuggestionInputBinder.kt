/*
 * Passes the callback a flag telling whether symptom suggestions are available, plus the injected
 * sender for submitting the matched symptom.
 */
package com.belvevia.sdk.chat.domain.input.symptomsuggestion

import com.belvevia.sdk.chat.domain.input.text.InputBinder
import com.belvevia.sdk.chat.internal.domain.response.Input

import javax.inject.Inject

internal class SymptomSuggestionInputBinder @Inject constructor(
  private val symptomSuggestionInputSender: SymptomSuggestionInputSender
) : InputBinder<SymptomSuggestionInputCallback, Input.Symptoms> {

  override fun bind(inputCallback: SymptomSuggestionInputCallback,
                    input: Input.Symptoms?) {
    // A null input counts as no suggestions available.
    inputCallback.bind(
      SymptomSuggestionInputData(
        input?.suggestionsAvailable ?: false),
      symptomSuggestionInputSender)
  }
}
