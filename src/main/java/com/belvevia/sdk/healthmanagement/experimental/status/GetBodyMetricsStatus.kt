/*
 * Sealed status for getting body metrics, so a when over it can match all three states
 * exhaustively.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.management.domain.response.Metric

sealed class GetBodyMetricsStatus : UseCaseStatus {
    /**
     * Ready carries the whole list, which may be empty; as a data class it compares by list
     * contents.
     */
    data class Ready(val metrics: List<Metric>) : GetBodyMetricsStatus()
    object Loading : GetBodyMetricsStatus()
    data class Error(override val throwable: Throwable) : GetBodyMetricsStatus(),
        ErrorState
}
