/*
 * Turns a JSON action object into the ActionModel subclass that its "type" field names. The field
 * is first read as an ActionType, then Gson deserializes the whole object again as the chosen
 * subclass. PHONE, EMAIL and APP_VIEW map to their own classes; any other type, or a missing or
 * null one, falls back to UnknownAction.
 */
package com.belvevia.sdk.chat.gateway.network.deserializer

import com.belvevia.sdk.chat.gateway.network.action.ActionModel
import com.belvevia.sdk.chat.gateway.network.action.ActionType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ActionModelDeserializer : JsonDeserializer<ActionModel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
        : ActionModel {
        val jsonObject = json.asJsonObject

        val type = context.deserialize<ActionType>(jsonObject.get("type"), ActionType::class.java)
        val modelType = type?.run {
            when (this) {
                ActionType.PHONE -> ActionModel.PhoneAction::class.java
                ActionType.EMAIL -> ActionModel.EmailAction::class.java
                ActionType.APP_VIEW -> ActionModel.AppViewAction::class.java
                else -> ActionModel.UnknownAction::class.java
            }
        } ?: ActionModel.UnknownAction::class.java

        return context.deserialize(jsonObject, modelType)
    }
}
