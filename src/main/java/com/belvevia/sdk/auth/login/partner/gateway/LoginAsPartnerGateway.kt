/*
 * Defines the boundary that turns a partner login request into one deferred gateway response.
 */
package com.belvevia.sdk.auth.login.partner.gateway

import com.belvevia.sdk.auth.login.partner.gateway.response.LoginAsPartnerGatewayResponse
import com.belvevia.sdk.auth.login.partner.gateway.request.LoginAsPartnerGatewayRequest
import io.reactivex.Single

interface LoginAsPartnerGateway {

    /**
     * Being a Single, the result emits exactly one response or one error.
     */
    fun loginAsPartner(request: LoginAsPartnerGatewayRequest): Single<LoginAsPartnerGatewayResponse>
}
