/*
 * Forms the first step of the onboarding questions chain, returning the response envelope's
 * question model list unchanged for OnboardingQuestionListMapper to convert afterwards.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingQuestionModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingQuestionsModel

import io.reactivex.functions.Function

internal object OnboardingQuestionsResponseMapper : Function<OnboardingQuestionsModel, List<OnboardingQuestionModel>> {
    override fun apply(questionsModel: OnboardingQuestionsModel) = questionsModel.onboardingQuestionModels
}
