package com.belvevia.sdk.auth.login.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * Callbacks login with jwt case
 */
interface LoginWithJwtOutput : OutputWithNetworkError {

    /**
     * Called when login succeeded
     *
     * @param patientId on successful login
     */
    fun onLoginSuccess(patientId: String)

    /**
     * Called when given [com.belvevia.sdk.auth.login.domain.request.LoginWithJwtRequest.jwtToken] is invalid
     */
    fun onInvalidCredentials()
}
