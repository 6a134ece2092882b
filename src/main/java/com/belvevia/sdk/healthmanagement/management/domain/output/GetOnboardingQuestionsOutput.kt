/*
 * Delivers the onboarding questions as a list of OnboardingQuestion; implementers must also handle
 * the authentication and network error outputs it inherits.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestion

interface GetOnboardingQuestionsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onOnboardingQuestionsFetched(onboardingQuestions: List<OnboardingQuestion>)
}
