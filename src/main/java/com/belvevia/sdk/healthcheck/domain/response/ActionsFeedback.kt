/*
 * Pairs one HealthCategoryId with an ordered list of FeedbackStatus values for that category.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class ActionsFeedback(
    val category: HealthCategoryId,
    val feedbackStatuses: List<FeedbackStatus>
)
