/*
 * Converts each repository resource state into the matching conversation status, carrying ready
 * data or the error across.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlowsStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckConversationStatus
import io.reactivex.functions.Function

internal class ResourceStatusMapper : Function<ResourceStatus<*>, GetHealthCheckConversationStatus> {

    override fun apply(status: ResourceStatus<*>): GetHealthCheckConversationStatus {
        // The when has no else branch, so a new ResourceStatus subtype breaks compilation here;
        // Ready data that is not HealthCheckFlowsStatus throws ClassCastException.
        return when (status) {
            is ResourceStatus.Ready -> GetHealthCheckConversationStatus.Ready(
                status.currentData as HealthCheckFlowsStatus
            )
            is ResourceStatus.Loading -> GetHealthCheckConversationStatus.Loading
            is ResourceStatus.Error -> GetHealthCheckConversationStatus.Error(status.error)
        }
    }
}
