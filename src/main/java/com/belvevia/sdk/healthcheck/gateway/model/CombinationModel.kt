/*
 * Reads a combination of named toggles and named metrics from JSON and converts it to the domain
 * Combination.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.Combination
import com.google.gson.annotations.SerializedName

data class CombinationModel(
    @SerializedName("toggles")
    val toggles: Map<String, Boolean>,
    @SerializedName("metrics")
    val metrics: Map<String, MetricModel>
) {
    /**
     * Toggles pass through as they are, and each metric is converted under the same key.
     */
    fun toCombination() = Combination(
        toggles = toggles,
        metrics = metrics.mapValues { it.value.toMetric() }
    )
}
