/*
 * Gson shape of the dashboard body, holding the plan model and the raw "start_time" string.
 */
package com.belvevia.sdk.healthmanagement.dashboard.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.gateway.network.model.PlanModel
import com.google.gson.annotations.SerializedName

internal data class DashboardResponseModel(
    @SerializedName("plan") val plan: PlanModel,
    @SerializedName("start_time") val startTime: String
)
