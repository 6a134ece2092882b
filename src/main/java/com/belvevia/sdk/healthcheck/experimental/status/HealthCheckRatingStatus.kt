/*
 * Reports a rating request that returns no data, so Ready, like Loading, is a single shared
 * object.
 */
package com.belvevia.sdk.healthcheck.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class HealthCheckRatingStatus : UseCaseStatus {
    object Ready : HealthCheckRatingStatus()

    object Loading : HealthCheckRatingStatus()

    data class Error(override val throwable: Throwable) : HealthCheckRatingStatus(), ErrorState
}
