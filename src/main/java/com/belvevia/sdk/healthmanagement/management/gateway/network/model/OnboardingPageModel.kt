/*
 * Abstract page type that Gson builds through OnboardingPagesDeserializer, because an abstract
 * class cannot be created by reflection.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.gateway.network.OnboardingPagesDeserializer
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(OnboardingPagesDeserializer::class)
internal abstract class OnboardingPageModel {
  /**
   * Each concrete page maps itself to a domain OnboardingPage.
   */
  abstract fun toOnboardingPage(): OnboardingPage
}
