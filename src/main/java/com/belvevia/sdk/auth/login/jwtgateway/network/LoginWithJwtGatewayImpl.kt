/*
 * Logs in with a JWT by posting it to the login service, letting the session response handler turn
 * the raw HTTP response into a session model or an error, and keeping only the session's uuid as
 * the result.
 */
package com.belvevia.sdk.auth.login.jwtgateway.network

import com.belvevia.sdk.auth.common.gateway.network.JwtSessionResponseHandler
import com.belvevia.sdk.auth.common.gateway.network.model.JwtSessionResponseModel
import com.belvevia.sdk.auth.login.jwtgateway.LoginWithJwtGateway
import com.belvevia.sdk.auth.login.jwtgateway.request.LoginWithJwtGatewayRequest
import com.belvevia.sdk.auth.login.jwtgateway.network.model.LoginWithJwtRequestModel
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * Implementation of [LoginWithJwtGateway] which uses a HTTP API to send a request
 * to login
 */
internal class LoginWithJwtGatewayImpl @Inject constructor(
    private val loginService: LoginWithJwtService,
    private val jwtSessionResponseHandler: JwtSessionResponseHandler
) : LoginWithJwtGateway {

    override fun loginWithJwt(loginWithJwtGatewayRequest: LoginWithJwtGatewayRequest): Single<String> {
        val requestModel = LoginWithJwtRequestModel(jwt = loginWithJwtGatewayRequest.jwtToken)
        // flatMap is used because the handler returns its own Single, so any error it emits skips
        // the mapper and reaches the subscriber.
        return loginService.postLoginWithJwt(requestModel)
            .flatMap { jwtSessionResponseHandler.handleResponse(it) }
            .map(JwtSessionIdMapper)
    }

    /**
     * A stateless Function object, reused for every call, that extracts the uuid.
     */
    private object JwtSessionIdMapper : Function<JwtSessionResponseModel, String> {
        override fun apply(jwtSessionResponseModel: JwtSessionResponseModel) =
            jwtSessionResponseModel.uuid
    }
}
