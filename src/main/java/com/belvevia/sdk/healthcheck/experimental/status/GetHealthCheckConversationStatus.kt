/*
 * Tracks the flows-status request as Loading, Ready or Error; Ready and Error are data classes
 * that compare by their payload, while Loading is one shared instance.
 */
package com.belvevia.sdk.healthcheck.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlowsStatus

sealed class GetHealthCheckConversationStatus : UseCaseStatus {

    data class Ready(val status: HealthCheckFlowsStatus) : GetHealthCheckConversationStatus()

    object Loading : GetHealthCheckConversationStatus()

    data class Error(override val throwable: Throwable) : GetHealthCheckConversationStatus(), ErrorState
}
