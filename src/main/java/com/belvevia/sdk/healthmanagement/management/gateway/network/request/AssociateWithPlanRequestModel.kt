/*
 * Request body that links a condition to a plan, sending the onboarding answers that Gson
 * serializes under the questions_with_answers key.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.request

import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingAnswerModel
import com.google.gson.annotations.SerializedName

internal data class AssociateWithPlanRequestModel(
    @SerializedName("condition_id")
    val conditionId: String,
    @SerializedName("questions_with_answers")
    val onboardingAnswerModels: List<OnboardingAnswerModel>
)
