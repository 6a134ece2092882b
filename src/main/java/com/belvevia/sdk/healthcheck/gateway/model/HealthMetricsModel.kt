/*
 * Wraps the two optional metric sections. Converting keeps each absent section as null rather than
 * failing or substituting an empty one.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.HealthMetrics
import com.google.gson.annotations.SerializedName

data class HealthMetricsModel(
    @SerializedName("self_assess") val selfAssess: HealthMetricModel?,
    @SerializedName("disease_risk") val diseaseRisk: HealthMetricModel?
) {
    fun toHealthMetrics() = HealthMetrics(
        selfAssess?.toHealthMetric(),
        diseaseRisk?.toHealthMetric()
    )
}
