/*
 * Gson request body rating one action; a null comment is dropped from the JSON under Gson's
 * default settings.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

internal data class FeedbackRequestModel(
    @SerializedName("action_id")
    val actionId: String,
    @SerializedName("action_type")
    val actionType: ActionTypeModel,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("comment")
    val comment: String?
)
