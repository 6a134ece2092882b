/*
 * Float bounds min and max, paired with a MetricRangeStatus value.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class MetricRange(
    val min: Float,
    val max: Float,
    val status: MetricRangeStatus
)
