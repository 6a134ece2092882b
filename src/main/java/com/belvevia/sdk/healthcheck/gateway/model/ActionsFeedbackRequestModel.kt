/*
 * Gson request body sending category as actions_screen_id alongside the list of action_ids.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

internal data class ActionsFeedbackRequestModel(
    @SerializedName("actions_screen_id")
    val category: String,
    @SerializedName("action_ids")
    val actionIds: List<String>
)
