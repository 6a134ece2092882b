/*
 * Sealed set of states for fetching onboarding pages; Loading is one shared object, while Ready
 * and Error are data classes compared by value.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage

sealed class GetOnboardingStatus : UseCaseStatus {

    /**
     * When we are initially loading the onboarding pages
     */
    object Loading : GetOnboardingStatus()

    data class Ready(
        val onboardingPages: List<OnboardingPage>
    ) : GetOnboardingStatus()

    /**
     * Overrides the throwable property that ErrorState declares, so the cause is reachable through
     * either type.
     */
    data class Error(override val throwable: Throwable) : GetOnboardingStatus(), ErrorState
}
