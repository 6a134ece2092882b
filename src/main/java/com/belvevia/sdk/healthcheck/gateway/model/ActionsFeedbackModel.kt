/*
 * Reads action feedback for one category from JSON, with its id under category_or_disease_id and
 * its statuses under actions, and builds the domain ActionsFeedback.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.ActionsFeedback
import com.google.gson.annotations.SerializedName

internal data class ActionsFeedbackModel(
    @SerializedName("category_or_disease_id")
    val category: GatewayHealthCategoryId,
    @SerializedName("actions")
    val feedbackStatuses: List<FeedbackStatusModel>
) {
    /**
     * Statuses keep their order, and an empty list gives an empty list.
     */
    fun toActionsFeedback() = ActionsFeedback(
        category = category.toHealthCategoryId(),
        feedbackStatuses = feedbackStatuses.map { it.toFeedbackStatus() }
    )
}
