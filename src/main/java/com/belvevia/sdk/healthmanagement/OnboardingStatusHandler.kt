/*
 * Maps an onboarding status to a deferred Act for one GetOnboardingOutput, and Loading, the status
 * OnboardingNotLoadingPredicate rejects, gets an action that throws api.loadingStateError.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingStatus
import com.belvevia.sdk.healthmanagement.management.domain.output.GetOnboardingOutput

internal class OnboardingStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: GetOnboardingOutput
) : (GetOnboardingStatus) -> Act {

    /**
     * The block body returns the same kind of lambda as the expression-bodied handlers, and
     * nothing reaches the output until the Act is invoked.
     */
    override fun invoke(status: GetOnboardingStatus): Act {
        return when (status) {
            is GetOnboardingStatus.Loading -> { { throw api.loadingStateError } }
            is GetOnboardingStatus.Ready -> {
                { output.onOnboardingFetched(status.onboardingPages) }
            }
            is GetOnboardingStatus.Error -> { { api.errorDispatcher.dispatch(status.throwable, output) } }
        }
    }
}
