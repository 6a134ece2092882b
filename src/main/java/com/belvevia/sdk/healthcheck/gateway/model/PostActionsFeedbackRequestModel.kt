/*
 * Request body for posting action feedback. The property category is sent under the JSON key
 * "actions_screen_id".
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

internal data class PostActionsFeedbackRequestModel(
    @SerializedName("actions_screen_id") val category: String,
    @SerializedName("action_feedback") val feedback: List<FeedbackRequestModel>
)
