package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId

/**
 * Represent a request to get a healthCategory using an [UseCase].
 */
data class GetHealthCategoryRequest @JvmOverloads constructor(
        val categoryId: HealthCategoryId,
        val fields: HealthCategoryFields = HealthCategoryFields.All
) : Request
