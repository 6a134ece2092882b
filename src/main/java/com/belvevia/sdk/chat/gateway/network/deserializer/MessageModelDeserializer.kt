/*
 * Builds a MessageModel from a JSON message object by reading each field by hand. The top-level
 * "type" picks which MessageContent subclass the nested "value" object is deserialized into. Both
 * are returned together, so the model's type always matches its content. The other nested parts
 * (sender, rating and input) are handed back to the Gson context under their declared types.
 */
package com.belvevia.sdk.chat.gateway.network.deserializer

import com.belvevia.sdk.chat.gateway.network.model.HelpTextType
import com.belvevia.sdk.chat.gateway.network.model.MessageContent
import com.belvevia.sdk.chat.gateway.network.model.MessageModel
import com.belvevia.sdk.chat.gateway.network.model.MessageType
import com.belvevia.sdk.chat.gateway.network.model.RatingModel
import com.belvevia.sdk.chat.gateway.network.model.SenderType
import com.belvevia.sdk.chat.gateway.network.model.InputModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal class MessageModelDeserializer : JsonDeserializer<MessageModel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MessageModel {
        val jsonObject = json.asJsonObject

        // Reads "type" before anything else, so a missing or null type throws JsonParseException
        // before any other field is touched.
        fun parseType(): Pair<MessageType, MessageContent> {
            val type = context.deserialize<MessageType>(jsonObject.get("type"), MessageType::class.java)

            val modelType = type?.run {
                when (this) {
                    MessageType.TEXT -> MessageContent.Text::class.java
                    MessageType.IMAGE -> MessageContent.Image::class.java
                    MessageType.LOCATION -> MessageContent.Location::class.java
                    MessageType.LEAFLET -> MessageContent.Leaflet::class.java
                    MessageType.DIAGNOSIS -> MessageContent.Diagnosis::class.java
                    MessageType.DOCTOR_RESPONSE -> MessageContent.DoctorResponse::class.java
                    MessageType.NOTICE -> MessageContent.Notice::class.java
                }
            } ?: throw JsonParseException("Message type is null")

            // Only the "value" sub-object is deserialized, not the whole message, so content
            // fields must sit under that key.
            return type to context.deserialize<MessageContent>(jsonObject.get("value"), modelType)
        }

        // An absent key and an explicit JSON null both give a null style; any other value is
        // handed to Gson as a HelpTextType.
        fun parseStyle(): HelpTextType? {
            return if (!jsonObject.has("style") || jsonObject.get("style").isJsonNull) {
                null
            } else {
                context.deserialize<HelpTextType>(jsonObject.get("style"), HelpTextType::class.java)
            }
        }

        val (type, messageContent) = parseType()

        // id, sent_at, undoable and rateable must be present, since their getters are called
        // directly on the raw lookup. Only reportable uses a safe call, so it alone defaults to
        // false when its key is absent.
        return MessageModel(
            id = jsonObject.get("id").asString,
            sentAt = jsonObject.get("sent_at").asString,
            sender = context.deserialize<SenderType>(jsonObject.get("sender"), SenderType::class.java),
            undoable = jsonObject.get("undoable").asBoolean,
            reportable = jsonObject.get("reportable")?.asBoolean ?: false,
            rateable = jsonObject.get("rateable").asBoolean,
            rating = context.deserialize<RatingModel?>(jsonObject.get("rating"), RatingModel::class.java),
            type = type,
            value = messageContent,
            input = context.deserialize<InputModel?>(jsonObject.get("input"), InputModel::class.java),
            style = parseStyle()
        )
    }
}
