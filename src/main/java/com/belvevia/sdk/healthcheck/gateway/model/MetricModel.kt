/*
 * Converts a metric value and its description to the domain form. The optional improvement is
 * converted only when present, and null is passed otherwise.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.Metric
import com.google.gson.annotations.SerializedName

data class MetricModel(
    @SerializedName("value") val value: Float,
    @SerializedName("value_description") val valueDescription: String,
    @SerializedName("improvement") val improvement: ImprovementModel?
) {
    fun toMetric() = Metric(
        value,
        valueDescription,
        improvement?.toImprovement()
    )
}
