package com.belvevia.sdk.chat.gateway.network.deserializer

import com.belvevia.sdk.chat.gateway.network.response.input.ChoicesModel
import com.belvevia.sdk.chat.gateway.network.model2.ParamsType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ChoicesModelDeserializer : JsonDeserializer<ChoicesModel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
        : ChoicesModel {
        val jsonObject = json.asJsonObject

        // A missing or null "type" defaults to a text choice instead of throwing.
        val choiceType = context.deserialize<ParamsType>(jsonObject.get("type"), ParamsType::class.java)
        val modelType = choiceType?.let {
            when (it) {
                ParamsType.TEXT -> ChoicesModel.TextChoiceModel::class.java
                // This when is an expression, so a new ParamsType constant will not compile until
                // it is mapped here.
                ParamsType.LOCATION -> ChoicesModel.LocationChoiceModel::class.java
            }
        } ?: ChoicesModel.TextChoiceModel::class.java

        return context.deserialize(jsonObject, modelType)
    }
}
