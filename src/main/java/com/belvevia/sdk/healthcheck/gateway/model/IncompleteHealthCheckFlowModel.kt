/*
 * Holds the id and display name of an unfinished health-check flow.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

data class IncompleteHealthCheckFlowModel(
    @SerializedName("flow_id") val flowId: String,
    @SerializedName("name") val name: String
)
