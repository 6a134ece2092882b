/*
 * Defines the three states a rating submission reports: ready, loading, or an error that exposes
 * its throwable through ErrorState.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class HealthManagementRatingStatus : UseCaseStatus {
    object Ready : HealthManagementRatingStatus()
    object Loading : HealthManagementRatingStatus()
    data class Error(override val throwable: Throwable) : HealthManagementRatingStatus(),
        ErrorState
}
