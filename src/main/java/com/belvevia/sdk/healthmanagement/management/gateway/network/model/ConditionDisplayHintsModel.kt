/*
 * Converts condition display hints from JSON into a domain UnavailableCondition. The name is taken
 * directly, and the other texts come from the optional plan summary.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.UnavailableCondition
import com.google.gson.annotations.SerializedName

data class ConditionDisplayHintsModel(
    @SerializedName("name") val name: String,
    @SerializedName("plan_summary") val planSummary: ConditionPlanSummaryModel?
) {

    /**
     * When plan_summary is absent, subtitle, body and imageUrl all become null while name is still
     * set.
     */
    fun toUnavailableCondition(): UnavailableCondition = UnavailableCondition(
        name = name,
        subtitle = planSummary?.subtitle,
        body = planSummary?.body,
        imageUrl = planSummary?.imageUrl
    )
}
