/*
 * Links a member to a plan, keeping start_time as the raw, unparsed string from the JSON.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class MemberPlanModel(
    @SerializedName("plan") val plan: PlanModel,
    @SerializedName("start_time") val startTime: String
)
