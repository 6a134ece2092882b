/*
 * Holds selfAssess and diseaseRisk metrics; either one may be null.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class HealthMetrics(
    val selfAssess: HealthMetric?,
    val diseaseRisk: HealthMetric?
)
