/*
 * Carries the email that NetworkPasswordGateway posts for a password reset.
 */
package com.belvevia.sdk.auth.password.gateway.request

public data class ResetPasswordGatewayRequest(public val email: String)
