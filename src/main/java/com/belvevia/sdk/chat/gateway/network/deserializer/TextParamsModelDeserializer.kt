/*
 * Builds a TextParamsModel from a JSON object by reading its fields by hand. The "domain" field is
 * a string that may itself hold JSON. It is kept as raw text, and it is also parsed with a fresh
 * Gson to yield a stepper or time-picker params model when its own "type" names one of those.
 */
package com.belvevia.sdk.chat.gateway.network.deserializer

import com.belvevia.sdk.chat.gateway.network.model.InputParamsModel
import com.belvevia.sdk.chat.gateway.network.model.TextParamsModel
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal class TextParamsModelDeserializer : JsonDeserializer<TextParamsModel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
        : TextParamsModel = json.parseTextParams(typeOfT, context)

    companion object {

        private fun JsonElement.parseTextParams(typeOfT: Type, context: JsonDeserializationContext)
            : TextParamsModel {
            val jsonObject = this.asJsonObject

            // "suggest" is required: an absent key makes asBoolean fail, unlike the optional
            // string fields read below.
            val suggest = jsonObject["suggest"].asBoolean
            val placeholder = jsonObject.getStringOrNull("placeholder")
            val domain = jsonObject.getStringOrNull("domain")
            val suggestedValue = jsonObject.getStringOrNull("suggested_value")

            val gson = Gson()

            var inputParams: InputParamsModel? = null

            try {
                // Gson returns null for a null string, so a missing domain leaves inputParams
                // null. This first parse as the base class only supplies the type that the second
                // parse uses to pick the subclass.
                val typeAttribute = gson.fromJson(domain, InputParamsModel::class.java)

                inputParams = when (typeAttribute?.type) {
                    "stepper" -> gson.fromJson(domain,
                        InputParamsModel.StepperModel::class.java)
                    "time-picker" -> gson.fromJson(domain,
                        InputParamsModel.TimePickerModel::class.java)
                    else -> null
                }
            } catch (e: JsonParseException) {
                // Malformed domain JSON is swallowed here, so the model still builds, carrying
                // only the raw domain string.
                inputParams = null
            }

            return TextParamsModel(suggest, suggestedValue, domain, inputParams, placeholder)
        }

        private fun JsonObject.getStringOrNull(withKey: String) = this.takeIf {
            it.has(withKey) && !it[withKey].isJsonNull
        }?.get(withKey)?.asString
    }
}
