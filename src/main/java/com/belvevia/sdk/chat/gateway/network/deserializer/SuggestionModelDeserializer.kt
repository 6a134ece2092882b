/*
 * Turns a JSON suggestion object into a SuggestionModel subclass by reading its "type" field as a
 * SuggestionType. Text maps to TextSuggestion and Symptom to SymptomSuggestion, and Gson then
 * deserializes the whole object as that class.
 */
package com.belvevia.sdk.chat.gateway.network.deserializer

import com.belvevia.sdk.chat.gateway.network.suggestion.SuggestionModel
import com.belvevia.sdk.chat.gateway.network.suggestion.SuggestionType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal class SuggestionModelDeserializer : JsonDeserializer<SuggestionModel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
        : SuggestionModel {
        val jsonObject = json.asJsonObject

        val type = context.deserialize<SuggestionType>(jsonObject.get("type"), SuggestionType::class.java)
        // A missing or null type has no fallback and throws JsonParseException.
        val modelType = type?.run {
            when (this) {
                SuggestionType.Text -> SuggestionModel.TextSuggestion::class.java
                SuggestionType.Symptom -> SuggestionModel.SymptomSuggestion::class.java
            }
        } ?: throw JsonParseException("Suggestion type is null")

        return context.deserialize(jsonObject, modelType)
    }
}
