/*
 * Gson models for a chat action: the sealed ActionModel is the parse target, with one subclass per
 * action kind, each pairing a type with its own data model.
 */
package com.belvevia.sdk.chat.gateway.network.action

import com.belvevia.sdk.chat.gateway.network.deserializer.ActionModelDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson hands parsing of every ActionModel field to ActionModelDeserializer instead of reflection,
 * so that class picks which subclass gets built.
 */
@JsonAdapter(ActionModelDeserializer::class)
internal sealed class ActionModel {

    internal data class PhoneAction(
        @SerializedName("type") val type: ActionType?,
        @SerializedName("data") val data: PhoneActionDataModel
    ) : ActionModel()

    internal data class EmailAction(
        @SerializedName("type") val type: ActionType?,
        @SerializedName("data") val data: EmailActionDataModel
    ) : ActionModel()

    internal data class AppViewAction(
        @SerializedName("type") val type: ActionType?,
        @SerializedName("data") val data: AppViewActionDataModel
    ) : ActionModel()

    /**
     * Carries only a non-null type and no data.
     */
    internal data class UnknownAction(@SerializedName("type") val type: ActionType) : ActionModel()
}
