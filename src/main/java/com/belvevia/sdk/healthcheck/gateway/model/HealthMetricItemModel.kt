/*
 * Holds one metric item parsed from JSON and converts it to the domain item. Each range goes
 * through RangeModel.toRange, and the status maps to the domain status enum. The nullable fields
 * pass through unchanged, including null.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.HealthMetricItem
import com.belvevia.sdk.healthcheck.domain.response.HealthMetricItemStatus
import com.google.gson.annotations.SerializedName

data class HealthMetricItemModel(
    @SerializedName("name") val name: String,
    @SerializedName("condition_id") val conditionId: String?,
    @SerializedName("ranges") val ranges: List<RangeModel>,
    @SerializedName("value") val value: Float?,
    @SerializedName("value_description") val valueDescription: String?,
    @SerializedName("unit") val unit: String?,
    @SerializedName("status") val status: MetricItemStatus
) {
    fun toHealthMetricItem() = HealthMetricItem(
        name,
        conditionId,
        ranges.map { it.toRange() },
        value,
        valueDescription,
        unit,
        when (status) {
            MetricItemStatus.REPORTED -> HealthMetricItemStatus.REPORTED
            MetricItemStatus.INCOMPLETE -> HealthMetricItemStatus.INCOMPLETE
            MetricItemStatus.COMPLETE -> HealthMetricItemStatus.COMPLETE
            MetricItemStatus.TAKING_MEDICATION -> HealthMetricItemStatus.TAKING_MEDICATION
            MetricItemStatus.NOT_APPLICABLE -> HealthMetricItemStatus.NOT_APPLICABLE
            MetricItemStatus.VACCINATED -> HealthMetricItemStatus.VACCINATED
            MetricItemStatus.UNKNOWN -> HealthMetricItemStatus.UNKNOWN
        }
    )
}
