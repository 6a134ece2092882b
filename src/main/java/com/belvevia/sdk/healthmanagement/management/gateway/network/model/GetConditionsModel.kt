/*
 * Holds the conditions response as Gson reads it from the "conditions" and
 * "unavailable_conditions" keys, and converts it to the domain Conditions.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions
import com.google.gson.annotations.SerializedName

internal data class GetConditionsModel(
    @SerializedName("conditions")
    val conditions: List<ConditionModel>,
    @SerializedName("unavailable_conditions")
    val unavailableConditionDisplayHints: List<ConditionDisplayHintsModel>
) {
    /**
     * Maps each list element in order, so both output lists keep the response's order and length;
     * each entry converts through its own model.
     */
    fun toConditions(): Conditions {
        return Conditions(
            available = conditions.map { it.toCondition() },
            unavailable = unavailableConditionDisplayHints.map { it.toUnavailableCondition() }
        )
    }
}
