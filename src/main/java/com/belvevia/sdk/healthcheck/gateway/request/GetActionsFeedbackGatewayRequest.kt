/*
 * Pairs a health category id with the action ids to look up feedback for.
 */
package com.belvevia.sdk.healthcheck.gateway.request

import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId

data class GetActionsFeedbackGatewayRequest(
    val category: HealthCategoryId,
    val actionIds: List<String>
)
