package com.belvevia.sdk.auth.login.jwtgateway

import com.belvevia.sdk.auth.login.jwtgateway.request.LoginWithJwtGatewayRequest
import io.reactivex.Single

/**
 * A login with jwt gateway
 */
interface LoginWithJwtGateway {
    /**
     * This method will be used to login patient through jwt.
     *
     * @param loginWithJwtGatewayRequest Request containing jwt key for authentication
     * @return A single which when subscribed returns the uuid of the session response if logged in successfully
     */
    fun loginWithJwt(loginWithJwtGatewayRequest: LoginWithJwtGatewayRequest): Single<String>
}
