/*
 * Immutable record of a flow's name, id, minute duration and data point.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class HealthCheckFlow(
    val name: String,
    val flowId: String,
    val durationMinutes: Int,
    val flowDataPoint: FlowDataPoint
)
