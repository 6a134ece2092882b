/*
 * Reads a condition from JSON, in which only description is required, and converts it to the
 * domain Condition by turning each nested model into its domain type.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.Condition
import com.google.gson.annotations.SerializedName

internal data class ConditionModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("overview")
    val overview: String?,
    @SerializedName("risk")
    val risk: RiskModel?,
    @SerializedName("risk_influence")
    val riskInfluence: List<RiskInfluenceModel>?,
    @SerializedName("actions")
    val actions: ConditionActionsModel?
) {
    /**
     * A null overview, risk, risk_influence or actions stays null through the safe calls and is
     * not converted; a list that is present is mapped item by item.
     */
    fun toCondition() = Condition(
        overview = overview,
        risk = risk?.toRisk(),
        description = description,
        riskInfluence = riskInfluence?.map { it.toRiskInfluence() },
        actions = actions?.toConditionActions()
    )
}
