/*
 * Reports a feedback post with no result payload: Ready and Loading are singletons, and only Error
 * keeps a value, the Throwable.
 */
package com.belvevia.sdk.healthcheck.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class PostActionsFeedbackStatus : UseCaseStatus {

    object Ready : PostActionsFeedbackStatus()

    object Loading : PostActionsFeedbackStatus()

    data class Error(override val throwable: Throwable) : PostActionsFeedbackStatus(), ErrorState
}
