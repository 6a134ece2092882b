/*
 * Carries a metric range as Gson deserializes it, with float bounds and a status, and converts it
 * to the domain MetricRange.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.MetricRange
import com.belvevia.sdk.healthmanagement.management.domain.response.MetricRangeStatus
import com.google.gson.annotations.SerializedName

internal data class MetricRangeModel(
    @SerializedName("min")
    val min: Float,
    @SerializedName("max")
    val max: Float,
    @SerializedName("status")
    val status: MetricRangeStatusModel
) {
    /**
     * Copies min and max as they are, with no check that min is at most max, and maps the status
     * one to one; the when has no else, so a new status constant needs a new branch here.
     */
    fun toMetricRange(): MetricRange {
        return MetricRange(
            min = min,
            max = max,
            status = when (status) {
                MetricRangeStatusModel.ALERT -> MetricRangeStatus.ALERT
                MetricRangeStatusModel.MODERATE -> MetricRangeStatus.MODERATE
                MetricRangeStatusModel.OK -> MetricRangeStatus.OK
            }
        )
    }
}
