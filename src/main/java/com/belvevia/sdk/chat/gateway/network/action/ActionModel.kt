package com.belvevia.sdk.chat.gateway.network.action

import com.belvevia.sdk.chat.gateway.network.deserializer.ActionModelDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson hands all decoding of this hierarchy to ActionModelDeserializer, so that class, not the
 * field annotations, picks the subclass.
 */
@JsonAdapter(ActionModelDeserializer::class)
internal sealed class ActionModel {

    internal data class Phone(
        @SerializedName("type") val type: ActionType?,
        @SerializedName("data") val data: PhoneActionDataModel
    ) : ActionModel()

    internal data class Email(
        @SerializedName("type") val type: ActionType?,
        @SerializedName("data") val data: EmailActionDataModel
    ) : ActionModel()

    internal data class AppView(
        @SerializedName("type") val type: ActionType?,
        @SerializedName("data") val data: AppViewActionDataModel
    ) : ActionModel()

    /**
     * Carries the type alone, with no data payload.
     */
    internal data class Unknown(@SerializedName("type") val type: ActionType) : ActionModel()
}
