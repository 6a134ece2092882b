/*
 * Groups email, postcode and patient id for a pre-registration call.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.request

internal data class PreRegisterWithNhsGatewayRequest(
    val email: String,
    val postcode: String,
    val patientId: String
)
