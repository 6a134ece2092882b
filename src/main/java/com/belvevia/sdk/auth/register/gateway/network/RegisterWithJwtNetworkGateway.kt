/*
 * Implements RegisterGateway over the network. It maps the gateway request to a network model and
 * posts it through the service. The session response handler then turns the raw response into a
 * session, and the gateway emits that session's uuid.
 */
package com.belvevia.sdk.auth.register.gateway.network

import com.belvevia.sdk.auth.common.gateway.network.JwtSessionResponseHandler
import com.belvevia.sdk.auth.register.gateway.RegisterGateway
import com.belvevia.sdk.auth.register.gateway.mapper.RegisterWithJwtRequestMapper
import com.belvevia.sdk.auth.register.gateway.request.RegisterWithJwtGatewayRequest
import io.reactivex.Single
import javax.inject.Inject

internal class RegisterWithJwtNetworkGateway @Inject constructor(
    private val registrationService: RegisterWithJwtService,
    private val registerWithJwtGatewayToNetworkModelMapper: RegisterWithJwtRequestMapper,
    private val jwtSessionResponseHandler: JwtSessionResponseHandler
) : RegisterGateway {

    override fun register(request: RegisterWithJwtGatewayRequest): Single<String> {
        // Nothing is sent until the Single is subscribed, and an error from the call or from
        // handleResponse ends the chain before map runs.
        return registrationService.registerWithJwt(registerWithJwtGatewayToNetworkModelMapper.toRequestModel(request))
            .flatMap { jwtSessionResponseHandler.handleResponse(it) }
            .map { it.uuid }
    }
}
