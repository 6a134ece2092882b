/*
 * Feedback payload with an action id and type, an integer rating and an optional comment.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class FeedbackRequest(
    val actionId: String,
    val actionType: ActionType,
    val rating: Int,
    val comment: String?
)
