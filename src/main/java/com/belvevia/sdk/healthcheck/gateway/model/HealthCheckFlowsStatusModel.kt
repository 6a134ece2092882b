/*
 * Carries a flow status decoded from JSON, storing the most recent instance id as conversationId,
 * and converts it into a domain HealthCheckFlowsStatus by mapping each ActionStatus to the Status
 * of the same name.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlowsStatus
import com.belvevia.sdk.healthcheck.domain.response.Status
import com.google.gson.annotations.SerializedName

data class HealthCheckFlowsStatusModel(
    @SerializedName("most_recent_instance_id")
    var conversationId: String?,
    @SerializedName("status")
    var status: ActionStatus
) {

    fun toHealthCheckFlowsStatus(): HealthCheckFlowsStatus {

        val healthCheckFlowsStatus = when (status) {
            ActionStatus.COMPLETED -> Status.COMPLETED
            ActionStatus.IN_PROGRESS -> Status.IN_PROGRESS
            ActionStatus.NOT_STARTED -> Status.NOT_STARTED
            ActionStatus.NOT_SENT -> Status.NOT_SENT
        }

        // The domain constructor takes the status first, and the conversation id stays null when
        // the JSON gives none.
        return HealthCheckFlowsStatus(healthCheckFlowsStatus, conversationId)
    }
}
