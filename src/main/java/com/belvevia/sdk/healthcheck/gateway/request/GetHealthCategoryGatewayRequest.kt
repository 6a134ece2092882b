/*
 * Picks one health category by id, with fields falling back to HealthCategoryFields.All when not
 * passed, and implements Request so it fits where one is expected.
 */
package com.belvevia.sdk.healthcheck.gateway.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId

data class GetHealthCategoryGatewayRequest(
    val categoryId: HealthCategoryId,
    val fields: HealthCategoryFields = HealthCategoryFields.All
) : Request
