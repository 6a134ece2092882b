/*
 * Unwraps the pages list from the onboarding response without converting it, leaving that to
 * OnboardingPageListMapper, the next map step in the gateway.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingPageModel

import io.reactivex.functions.Function

internal object OnboardingMapper : Function<OnboardingModel, List<OnboardingPageModel>> {

    override fun apply(onboardingModel: OnboardingModel) = onboardingModel.pages

}
