package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestionAnswer

/**
 * Equality covers both the condition id and the answers.
 */
data class AssociateWithPlanRequest(
    val conditionId: String,
    val onboardingQuestionAnswers: List<OnboardingQuestionAnswer>
) : UseCaseRequest
