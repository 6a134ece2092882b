/*
 * Pairs a health category id with the list of feedback requests to post for it.
 */
package com.belvevia.sdk.healthcheck.gateway.request

import com.belvevia.sdk.healthcheck.domain.response.FeedbackRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId

data class PostActionsFeedbackGatewayRequest(
    val category: HealthCategoryId,
    val feedback: List<FeedbackRequest>
)
