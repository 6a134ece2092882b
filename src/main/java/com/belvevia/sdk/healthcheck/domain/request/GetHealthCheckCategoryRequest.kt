/*
 * Identifies one health-check category to fetch; the id is required, while fields defaults to the
 * All variant, as in the categories request.
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId

data class GetHealthCheckCategoryRequest(
    val categoryId: HealthCategoryId,
    val fields: HealthCategoryFields = HealthCategoryFields.All
) : UseCaseRequest
