package com.belvevia.sdk.auth.login.jwtgateway.request

/**
 * Data model for login request
 */
data class LoginWithJwtGatewayRequest(val jwtToken: String)
