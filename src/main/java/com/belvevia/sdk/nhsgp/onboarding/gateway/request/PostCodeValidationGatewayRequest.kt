/*
 * Wraps a single postcode string for a postcode validation call.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.request

internal data class PostCodeValidationGatewayRequest(
    val postCode: String
)
