package com.belvevia.sdk.healthcheck.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.domain.response.ActionsFeedback

/**
 * GetActionsFeedback status
 * @see com.belvevia.sdk.healthcheck.usecase.GetActionsFeedbackUseCase
 */
sealed class GetActionsFeedbackStatus : UseCaseStatus {
    /**
     * Ready
     * @see com.belvevia.sdk.healthcheck.domain.response.ActionsFeedback
     */
    data class Ready(val actionsFeedback: ActionsFeedback) : GetActionsFeedbackStatus()

    /**
     * Loading
     */
    object Loading : GetActionsFeedbackStatus()

    /**
     * Error
     * @see ErrorState
     */
    data class Error(override val throwable: Throwable) : GetActionsFeedbackStatus(), ErrorState
}
