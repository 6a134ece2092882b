/*
 * Turns a JSON choice object into a ChoiceModel subclass chosen by its "type" field, read as a
 * ParamsType: TEXT gives TextChoicesModel and LOCATION gives LocationChoicesModel. A missing or
 * null type is not an error and falls back to the text model, after which Gson deserializes the
 * whole object as that class.
 */
package com.belvevia.sdk.chat.gateway.network.deserializer

import com.belvevia.sdk.chat.gateway.network.model.ChoiceModel
import com.belvevia.sdk.chat.gateway.network.model.ParamsType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ChoicesModelDeserializer : JsonDeserializer<ChoiceModel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
        : ChoiceModel {
        val jsonObject = json.asJsonObject

        val choiceType = context.deserialize<ParamsType>(jsonObject.get("type"), ParamsType::class.java)
        val modelType = choiceType?.let {
            when (it) {
                ParamsType.TEXT -> ChoiceModel.TextChoicesModel::class.java
                ParamsType.LOCATION -> ChoiceModel.LocationChoicesModel::class.java
            }
        } ?: ChoiceModel.TextChoicesModel::class.java

        return context.deserialize(jsonObject, modelType)
    }
}
