/*
 * Sealed status for getting guidance content: Ready holds a Content and Error wraps the failure.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.management.domain.response.Content

sealed class GetGuidanceContentStatus : UseCaseStatus {
    data class Ready(val content: Content) : GetGuidanceContentStatus()
    /**
     * Loading is an object, so every loading state is the same instance and compares equal by
     * identity.
     */
    object Loading : GetGuidanceContentStatus()
    data class Error(override val throwable: Throwable) : GetGuidanceContentStatus(),
        ErrorState
}
