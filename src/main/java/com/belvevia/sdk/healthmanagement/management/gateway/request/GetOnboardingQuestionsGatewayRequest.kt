/*
 * Holds the condition id used to look up its onboarding questions.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.request

data class GetOnboardingQuestionsGatewayRequest(
    val conditionId: String
)
