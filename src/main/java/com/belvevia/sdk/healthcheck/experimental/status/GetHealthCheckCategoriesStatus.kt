package com.belvevia.sdk.healthcheck.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory

/**
 * GetHealthCheckCategories status
 * @see com.belvevia.sdk.healthcheck.usecase.GetHealthCheckCategoriesUseCase
 */
sealed class GetHealthCheckCategoriesStatus : UseCaseStatus {

    /**
     * Ready
     * @see com.belvevia.sdk.healthcheck.domain.response.HealthCategory
     */
    data class Ready(val healthCategories: List<HealthCategory>) : GetHealthCheckCategoriesStatus()

    /**
     * Loading
     */
    object Loading : GetHealthCheckCategoriesStatus()

    /**
     * Error
     * @see ErrorState
     */
    data class Error(override val throwable: Throwable) : GetHealthCheckCategoriesStatus(), ErrorState
}
