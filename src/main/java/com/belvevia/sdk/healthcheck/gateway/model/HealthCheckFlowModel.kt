/*
 * Holds one health-check flow as parsed from JSON and converts it to the domain flow, picking a
 * data-point category from the flow id.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.FlowDataPoint
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import com.google.gson.annotations.SerializedName

data class HealthCheckFlowModel(
    @SerializedName("name") val name: String,
    @SerializedName("flow_id") val flowId: String,
    @SerializedName("duration_minutes") val durationMinutes: Int
) {
    fun toHealthCheckFlow(): HealthCheckFlow =
        HealthCheckFlow(
            name,
            flowId,
            durationMinutes,
            when {
                // Branches are tried top to bottom. Only the exact id "initial_superflow" gives
                // COMPLETE, so "x_initial_superflow_integrated" skips that branch and reaches the
                // integrated check. An id that matches none of the substrings gives PLACEHOLDER.
                flowId == "initial_superflow" -> FlowDataPoint.COMPLETE
                flowId.contains("nutrition_onboarding") -> FlowDataPoint.NUTRITION
                flowId.contains("activity_onboarding") -> FlowDataPoint.ACTIVITY
                flowId.contains("mood_onboarding") -> FlowDataPoint.MOOD
                flowId.contains("initial_superflow_integrated") -> FlowDataPoint.FULL_ASSESSMENT_INTEGRATED
                flowId.contains("initial_superflow_bolted_on") -> FlowDataPoint.FULL_ASSESSMENT_BOLTED_ON
                else -> FlowDataPoint.PLACEHOLDER
            }
        )
}
