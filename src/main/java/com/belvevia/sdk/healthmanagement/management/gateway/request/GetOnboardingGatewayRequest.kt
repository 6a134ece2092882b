/*
 * Holds the condition id whose onboarding content a gateway request targets.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.request

data class GetOnboardingGatewayRequest(
    val conditionId: String
)
