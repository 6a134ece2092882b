/*
 * Gson writes this as a JSON object keyed by the annotated names, so ratingType goes out as
 * rating_prompt_type; all four fields are required and read-only.
 */
package com.belvevia.sdk.healthcheck.gateway.network.request

import com.google.gson.annotations.SerializedName

data class HealthCheckRatingRequestModel(
    @SerializedName("rating") val rating: Int,
    @SerializedName("service") val service: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("rating_prompt_type") val ratingType: String
)
