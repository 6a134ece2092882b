/*
 * A named metric item: optional condition id, ranges, nullable value, unit and status.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class HealthMetricItem(
    val name: String,
    val conditionId: String?,
    val ranges: List<Range>,
    val value: Float?,
    val valueDescription: String?,
    val unit: String?,
    val status: HealthMetricItemStatus
)
