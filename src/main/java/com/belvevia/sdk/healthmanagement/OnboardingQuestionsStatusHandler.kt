/*
 * Maps an onboarding-questions status to a deferred Act for one GetOnboardingQuestionsOutput, and
 * OnboardingQuestionsNotLoadingPredicate rejects exactly the Loading status whose action here
 * throws.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingQuestionsStatus
import com.belvevia.sdk.healthmanagement.management.domain.output.GetOnboardingQuestionsOutput

internal class OnboardingQuestionsStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: GetOnboardingQuestionsOutput
) : (GetOnboardingQuestionsStatus) -> Act {

    /**
     * The Ready action passes status.onboardingQuestions to onOnboardingQuestionsFetched, and the
     * Error action forwards the throwable and output to api.errorDispatcher.
     */
    override fun invoke(status: GetOnboardingQuestionsStatus): Act = when (status) {
        is GetOnboardingQuestionsStatus.Loading -> { { throw api.loadingStateError } }
        is GetOnboardingQuestionsStatus.Ready -> {
            { output.onOnboardingQuestionsFetched(status.onboardingQuestions) }
        }
        is GetOnboardingQuestionsStatus.Error -> { { api.errorDispatcher.dispatch(status.throwable, output) } }
    }
}
