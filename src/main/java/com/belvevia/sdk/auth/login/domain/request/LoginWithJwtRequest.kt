package com.belvevia.sdk.auth.login.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * The model containing the jwt token object that will be used to login
 */
data class LoginWithJwtRequest(val jwtToken: String) : Request, UseCaseRequest
