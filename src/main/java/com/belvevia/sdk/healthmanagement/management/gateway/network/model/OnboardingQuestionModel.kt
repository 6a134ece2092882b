/*
 * Network form of an onboarding question, which is turned into a domain question together with its
 * choices.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestion
import com.google.gson.annotations.SerializedName

internal data class OnboardingQuestionModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("multiple_choice")
    val isMultipleSelection: Boolean,
    @SerializedName("text")
    val text: String,
    @SerializedName("choices")
    val choices: List<OnboardingQuestionChoiceModel>
) {

  /**
   * Choices are mapped in list order, so the domain question keeps the server's order, and an
   * empty list stays empty. The JSON key multiple_choice feeds isMultipleSelection.
   */
  fun toOnboardingQuestion(): OnboardingQuestion = OnboardingQuestion(
      id,
      isMultipleSelection,
      text,
      choices.map { it.toOnboardingQuestionChoice() }
  )
}
