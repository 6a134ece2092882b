/*
 * Represents a category fetch as one of three states, and the sealed parent lets a when over them
 * stay exhaustive without an else branch.
 */
package com.belvevia.sdk.healthcheck.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory

sealed class GetHealthCheckCategoryStatus : UseCaseStatus {

    data class Ready(val healthCategory: HealthCategory) : GetHealthCheckCategoryStatus()

    object Loading : GetHealthCheckCategoryStatus()

    data class Error(override val throwable: Throwable) : GetHealthCheckCategoryStatus(), ErrorState
}
