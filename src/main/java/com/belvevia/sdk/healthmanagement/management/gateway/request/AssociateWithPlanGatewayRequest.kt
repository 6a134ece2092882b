/*
 * Groups a condition id with the onboarding question answers given for it, as input for
 * associating with a plan.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.request

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestionAnswer

data class AssociateWithPlanGatewayRequest(
    val conditionId: String,
    val onboardingQuestionAnswers: List<OnboardingQuestionAnswer>
)
