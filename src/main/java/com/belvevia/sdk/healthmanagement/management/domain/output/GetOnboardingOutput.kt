/*
 * Delivers onboarding content as an ordered list of OnboardingPage; authentication and network
 * failures come through the two inherited output interfaces.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage

interface GetOnboardingOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onOnboardingFetched(onboardingPages: List<OnboardingPage>)
}
