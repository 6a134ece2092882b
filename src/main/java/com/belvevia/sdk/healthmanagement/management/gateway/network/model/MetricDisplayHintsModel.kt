/*
 * Holds optional display hints from JSON and turns them into domain MetricDisplayHints.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.MetricDisplayHints
import com.google.gson.annotations.SerializedName

data class MetricDisplayHintsModel constructor(
    @SerializedName("name") val name: String?,
    @SerializedName("unit") val unit: String?,
    @SerializedName("aggregate") val aggregate: String?
) {
    /**
     * Only the name has a fallback: with name null and metricName "Weight" the result's name is
     * "Weight", while a missing unit or aggregate stays null.
     */
    fun toMetricDisplayHints(metricName: String): MetricDisplayHints {
        return MetricDisplayHints(
            name = name ?: metricName,
            unit = unit,
            aggregate = aggregate
        )
    }
}
