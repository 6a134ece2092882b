package com.belvevia.sdk.healthcheck.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.domain.response.Action

/**
 * GetHealthCheckActions status
 * @see com.belvevia.sdk.healthcheck.usecase.GetHealthCheckActionsUseCase
 */
sealed class GetHealthCheckActionsStatus : UseCaseStatus {

    /**
     * Ready
     * @see com.belvevia.sdk.healthcheck.domain.response.Action
     */
    data class Ready(val actions: List<Action>?) : GetHealthCheckActionsStatus()

    /**
     * Loading
     */
    object Loading : GetHealthCheckActionsStatus()

    /**
     * Error
     * @see ErrorState
     */
    data class Error(override val throwable: Throwable) : GetHealthCheckActionsStatus(), ErrorState
}
