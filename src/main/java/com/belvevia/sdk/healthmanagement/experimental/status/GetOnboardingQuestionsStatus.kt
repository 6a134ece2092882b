/*
 * Sealed set of states for fetching onboarding questions, so a when over it must handle each of
 * Loading, Ready and Error.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestion

sealed class GetOnboardingQuestionsStatus : UseCaseStatus {

    /**
     * When we are initially loading the questions
     */
    object Loading : GetOnboardingQuestionsStatus()

    /**
     * The list may be empty, since nothing here requires any questions to be present.
     */
    data class Ready(
        val onboardingQuestions: List<OnboardingQuestion>
    ) : GetOnboardingQuestionsStatus()

    data class Error(override val throwable: Throwable) : GetOnboardingQuestionsStatus(), ErrorState
}
