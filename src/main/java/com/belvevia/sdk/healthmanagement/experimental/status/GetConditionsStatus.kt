/*
 * Sealed status for getting conditions, where Ready wraps a single Conditions value rather than a
 * list.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions

sealed class GetConditionsStatus : UseCaseStatus {
    data class Ready(val conditions: Conditions) : GetConditionsStatus()
    object Loading : GetConditionsStatus()
    /**
     * Error satisfies ErrorState by overriding its throwable, so code typed against ErrorState can
     * read the failure.
     */
    data class Error(override val throwable: Throwable) : GetConditionsStatus(),
        ErrorState
}
