package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId

/**
 * Represent a request to get feedback for the given actions of a health category.
 */
data class GetActionsFeedbackRequest(
        val category: HealthCategoryId,
        val actionIds: List<String>
) : UseCaseRequest
