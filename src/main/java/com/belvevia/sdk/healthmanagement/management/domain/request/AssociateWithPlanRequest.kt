package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestionAnswer

/**
 * Equality covers both the condition id and the answers, and only this module can build it.
 */
data class AssociateWithPlanRequest internal constructor(
    val conditionId: String,
    val onboardingQuestionAnswers: List<OnboardingQuestionAnswer>
) : UseCaseRequest
