/*
 * Turns a parsed engagement action into the domain EngagementAction by mapping its raw type string
 * to an enum constant, passing itemId through unchanged.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.EngagementAction
import com.belvevia.sdk.healthmanagement.management.domain.response.EngagementActionType
import com.google.gson.annotations.SerializedName

internal data class EngagementActionModel(
    @SerializedName("type") val type: String,
    @SerializedName("item_id") val itemId: String?
) {
    fun toEngagementAction(): EngagementAction {
        // Matching is exact and case-sensitive, so any other string, e.g. "Ask_A_Nurse", becomes
        // UNKNOWN rather than throwing.
        val actionType = when (type) {
            "set_activity_goal" -> EngagementActionType.SET_ACTIVITY_GOAL
            "update_set_activity_goal" -> EngagementActionType.UPDATE_ACTIVITY_GOAL
            "add_first_mood" -> EngagementActionType.ADD_FIRST_MOOD
            "ask_a_nurse" -> EngagementActionType.ASK_A_NURSE
            else -> EngagementActionType.UNKNOWN
        }
        return EngagementAction(actionType, itemId)
    }
}
