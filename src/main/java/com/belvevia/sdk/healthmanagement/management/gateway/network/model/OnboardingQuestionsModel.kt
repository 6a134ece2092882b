/*
 * Gson wrapper for the JSON "questions" array, exposed under a longer property name.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class OnboardingQuestionsModel(
    @SerializedName("questions")
    val onboardingQuestionModels: List<OnboardingQuestionModel>
)
