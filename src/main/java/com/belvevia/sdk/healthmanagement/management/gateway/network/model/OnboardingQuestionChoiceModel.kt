/*
 * Network form of one selectable answer, with an id and display text read from JSON.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestionChoice
import com.google.gson.annotations.SerializedName

internal data class OnboardingQuestionChoiceModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String
) {

  /**
   * Copies id and text by position, so their order must match OnboardingQuestionChoice's
   * constructor.
   */
  fun toOnboardingQuestionChoice(): OnboardingQuestionChoice {
    return OnboardingQuestionChoice(
        id,
        text
    )
  }
}
