/*
 * Bundles the type, category and field selectors for a health categories gateway call; being
 * internal, it can only be built inside this module.
 */
package com.belvevia.sdk.healthcheck.gateway.request

import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryIds
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryTypes

internal data class GetHealthCategoriesGatewayRequest(
        val types: HealthCategoryTypes,
        val categories: HealthCategoryIds,
        val fields: HealthCategoryFields
)
