/*
 * Forms the second step of the onboarding questions chain, mapping every question model to a
 * domain OnboardingQuestion in the same order, so an empty input yields an empty list.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestion
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingQuestionModel

import io.reactivex.functions.Function

internal object OnboardingQuestionListMapper : Function<List<OnboardingQuestionModel>, List<OnboardingQuestion>> {

    override fun apply(onboardingQuestionModels: List<OnboardingQuestionModel>) =
        onboardingQuestionModels.map(OnboardingQuestionModel::toOnboardingQuestion)

}
