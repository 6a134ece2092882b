/*
 * Gson wrapper for the member_conditions array, giving a list of MemberConditionModel entries.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class MemberConditionsModel(
    @SerializedName(value = "member_conditions")
    val memberConditions: List<MemberConditionModel>
)
