/*
 * Gson models for chat suggestions: a sealed SuggestionModel with text and symptom subclasses,
 * each reading its payload from the value key.
 */
package com.belvevia.sdk.chat.gateway.network.suggestion

import com.belvevia.sdk.chat.gateway.network.deserializer.SuggestionModelDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * SuggestionModelDeserializer builds each instance instead of reflection, so it chooses the
 * subclass.
 */
@JsonAdapter(SuggestionModelDeserializer::class)
internal sealed class SuggestionModel {

    internal data class TextSuggestion(
        @SerializedName("type") val type: SuggestionType,
        @SerializedName("value") val data: TextSuggestionModel
    ) : SuggestionModel()

    internal data class SymptomSuggestion(
        @SerializedName("type") val type: SuggestionType,
        @SerializedName("value") val data: SymptomSuggestionModel
    ) : SuggestionModel()
}
