/*
 * Pairs a member's condition with a plan id, which stays null when plan_id is null or missing in
 * the JSON.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class MemberConditionModel(
    @SerializedName(value = "condition")
    val condition: ConditionModel,
    @SerializedName(value = "plan_id")
    val planId: String?
)
