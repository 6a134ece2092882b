/*
 * Turns a JSON input object into the InputModel subclass named by its "type" field, then has Gson
 * deserialize the whole object as that subclass.
 */
package com.belvevia.sdk.chat.gateway.network.deserializer

import com.belvevia.sdk.chat.gateway.network.model.InputModel
import com.belvevia.sdk.chat.gateway.network.model.InputType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal class InputModelDeserializer : JsonDeserializer<InputModel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): InputModel {
        val jsonObject = json.asJsonObject

        val inputType = context.deserialize<InputType>(jsonObject.get("type"), InputType::class.java)
        // The when has no else branch, so it covers every InputType and each known value gets a
        // class. A missing or null type cannot fall back to a default and instead throws
        // JsonParseException, which fails the enclosing parse.
        val modelType = inputType?.let {
            when (it) {
                InputType.TEXT -> InputModel.TextInput::class.java
                InputType.DATE -> InputModel.DateInput::class.java
                InputType.PHONE -> InputModel.PhoneInput::class.java
                InputType.SYMPTOM -> InputModel.SymptomInput::class.java
                InputType.TEXT_AND_FILES -> InputModel.TextAndFilesInput::class.java
                InputType.CHOICES -> InputModel.ChoicesInput::class.java
            }
        } ?: throw JsonParseException("Input type is null")

        return context.deserialize(jsonObject, modelType)
    }
}
