/*
 * Unwraps the nested "flow" object into the domain flow.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.IncompleteHealthCheckFlow
import com.google.gson.annotations.SerializedName

data class IncompleteHealthCheckFlowResponseModel(
    @SerializedName("flow") val flow: IncompleteHealthCheckFlowModel
) {
    fun toIncompleteHealthCheckFlow() = IncompleteHealthCheckFlow(
        flow.name,
        flow.flowId
    )
}
