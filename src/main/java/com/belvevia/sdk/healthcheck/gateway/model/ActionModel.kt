/*
 * Holds one action as Gson reads it from snake_case JSON keys and converts it to the domain
 * Action.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.Action
import com.google.gson.annotations.SerializedName

data class ActionModel(
    @SerializedName("summary")
    val summary: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("type")
    val type: ActionTypeModel,
    @SerializedName("suggested_asset")
    val suggestedAsset: String,
    @SerializedName("key")
    val key: String?
) {
    /**
     * Copies every field as it is, except type, which goes through ActionTypeModel.toActionType;
     * key is the only field that may be null.
     */
    fun toAction() = Action(
        summary = summary,
        description = description,
        type = type.toActionType(),
        suggestedAsset = suggestedAsset,
        key = key
    )
}
