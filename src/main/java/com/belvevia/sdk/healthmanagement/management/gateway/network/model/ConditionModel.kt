/*
 * Holds a condition read from JSON; toCondition flattens it with its display hints into a domain
 * Condition.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.Condition
import com.google.gson.annotations.SerializedName

data class ConditionModel(@SerializedName("id") val id: String,
                          @SerializedName("name") val name: String,
                          @SerializedName("content_id") val contentId: String,
                          @SerializedName("display_hints") val displayHints: ConditionDisplayHintsModel) {

    /**
     * The name comes from displayHints.name; a null planSummary makes subtitle, body and imageUrl
     * all null.
     */
    fun toCondition() = Condition(id,
            contentId,
            displayHints.name,
            displayHints.planSummary?.subtitle,
            displayHints.planSummary?.body,
            displayHints.planSummary?.imageUrl)
}
