package com.belvevia.sdk.chat.gateway.network.deserializer

import com.belvevia.sdk.chat.gateway.network.model.HelpTextType
import com.belvevia.sdk.chat.gateway.network.model.MessageModel
import com.belvevia.sdk.chat.gateway.network.model.MessageType
import com.belvevia.sdk.chat.gateway.network.response.MessageValueModel
import com.belvevia.sdk.chat.gateway.network.response.RatingModel
import com.belvevia.sdk.chat.gateway.network.response.SenderModel
import com.belvevia.sdk.chat.gateway.network.model2.InputModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal class MessageModelDeserializer : JsonDeserializer<MessageModel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MessageModel {
        val jsonObject = json.asJsonObject

        // The message type picks the class for the separate "value" field only. The type is
        // returned alongside so MessageModel keeps both.
        fun parseType(): Pair<MessageType, MessageValueModel> {
            val type = context.deserialize<MessageType>(jsonObject.get("type"), MessageType::class.java)

            val modelType = type?.run {
                when (this) {
                    MessageType.TEXT -> MessageValueModel.Text::class.java
                    MessageType.IMAGE -> MessageValueModel.Image::class.java
                    MessageType.LOCATION -> MessageValueModel.Location::class.java
                    MessageType.LEAFLET -> MessageValueModel.Leaflet::class.java
                    MessageType.DIAGNOSIS -> MessageValueModel.Diagnosis::class.java
                    MessageType.DOCTOR_RESPONSE -> MessageValueModel.DoctorResponse::class.java
                    MessageType.NOTICE -> MessageValueModel.Notice::class.java
                }
            } ?: throw JsonParseException("Message type is null")

            return type to context.deserialize<MessageValueModel>(jsonObject.get("value"), modelType)
        }

        // Yields null when "style" is absent or JSON null; the result becomes the message title.
        fun parseStyle(): HelpTextType? {
            return if (!jsonObject.has("style") || jsonObject.get("style").isJsonNull) {
                null
            } else {
                context.deserialize<HelpTextType>(jsonObject.get("style"), HelpTextType::class.java)
            }
        }

        val (type, messageContent) = parseType()

        // id, sent_at, undoable and rateable are required and throw if absent. reportable defaults
        // to false only when the key is absent. rating and input may be null.
        return MessageModel(
            id = jsonObject.get("id").asString,
            sentAt = jsonObject.get("sent_at").asString,
            sender = context.deserialize<SenderModel>(jsonObject.get("sender"), SenderModel::class.java),
            undoable = jsonObject.get("undoable").asBoolean,
            reportable = jsonObject.get("reportable")?.asBoolean ?: false,
            rateable = jsonObject.get("rateable").asBoolean,
            rating = context.deserialize<RatingModel?>(jsonObject.get("rating"), RatingModel::class.java),
            type = type,
            content = messageContent,
            input = context.deserialize<InputModel?>(jsonObject.get("input"), InputModel::class.java),
            title = parseStyle()
        )
    }
}
