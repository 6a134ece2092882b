/*
 * Rating request body for a member plan; Gson writes the rating, comment, prompt type and plan id
 * under snake_case keys.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.request

import com.google.gson.annotations.SerializedName

data class HealthManagementRatingRequestModel(
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("rating_prompt_type")
    val ratingType: String,
    @SerializedName("plan_id")
    val memberPlanId: String
)
