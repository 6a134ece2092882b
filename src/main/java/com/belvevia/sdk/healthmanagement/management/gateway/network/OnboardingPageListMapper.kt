/*
 * Converts each onboarding page model to a domain OnboardingPage, keeping order and size. It runs
 * after OnboardingMapper has extracted the pages from the response.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingPageModel

import io.reactivex.functions.Function

internal object OnboardingPageListMapper : Function<List<OnboardingPageModel>, List<OnboardingPage>> {

    override fun apply(page: List<OnboardingPageModel>) = page.map(OnboardingPageModel::toOnboardingPage)

}
