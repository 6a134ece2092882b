/*
 * One metric: calculation time string, optional description and its item list.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class HealthMetric(
    val calculationDateTime: String,
    val description: String?,
    val items: List<HealthMetricItem>
)
