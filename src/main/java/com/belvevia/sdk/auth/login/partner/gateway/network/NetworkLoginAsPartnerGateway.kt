/*
 * Logs in as a partner over the network and, on success, opens a local user session before handing
 * back the mapped result. The gateway request is mapped to a network model and sent through the
 * service. A successful response has its patient id and header token pulled out and passed to the
 * accounts gateway. Only after that Completable finishes is the body mapped to the gateway
 * response. An unsuccessful response becomes an error from the error mapper, so no session is
 * started.
 */
package com.belvevia.sdk.auth.login.partner.gateway.network

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.login.partner.gateway.LoginAsPartnerGateway
import com.belvevia.sdk.auth.login.partner.gateway.response.LoginAsPartnerGatewayResponse
import com.belvevia.sdk.auth.login.partner.gateway.network.mapper.LoginAsPartnerErrorResponseMapper
import com.belvevia.sdk.auth.login.partner.gateway.network.mapper.LoginAsPartnerResponseMapper
import com.belvevia.sdk.auth.login.partner.gateway.request.LoginAsPartnerGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.LoginAsPartnerRequestMapper
import io.reactivex.Single
import javax.inject.Inject

internal class NetworkLoginAsPartnerGateway @Inject constructor(
    private val loginAsPartnerService: LoginAsPartnerService,
    private val userAccountsGateway: UserAccountsGateway,
    private val loginAsPartnerGatewayToNetworkModelMapper: LoginAsPartnerRequestMapper,
    private val loginAsPartnerErrorResponseMapper: LoginAsPartnerErrorResponseMapper,
    private val loginAsPartnerResponseMapper: LoginAsPartnerResponseMapper
) : LoginAsPartnerGateway {

    companion object {
        private const val X_ACCESS_TOKEN_HEADER = "X-Access-Token"
    }

    override fun loginAsPartner(request: LoginAsPartnerGatewayRequest): Single<LoginAsPartnerGatewayResponse> {
        return loginAsPartnerService.createPartnerSession(
            loginAsPartnerGatewayToNetworkModelMapper.mapLoginAsPartnerRequest(request)
        ).flatMap { response ->
            if (response.isSuccessful) {
                val userResponseBody = response.body()!!.patient
                // The token comes from a response header, not the body. An exception thrown inside
                // flatMap, such as a null here, reaches subscribers as an error.
                val token = response.headers().get(X_ACCESS_TOKEN_HEADER)!!
                val email = userResponseBody.email!!
                val id = userResponseBody.id!!
                // The session is keyed by the patient id; the partner token is the only token
                // given, so it is stored as both the access and the refresh token.
                userAccountsGateway.startUserSession(id, token, token)
                    .andThen(Single.just(response))

            } else {
                // Error responses never reach the final map, so the body is read only after a
                // successful call.
                Single.error(loginAsPartnerErrorResponseMapper.map(response))
            }
        }.map { response ->
            loginAsPartnerResponseMapper.map(response.body()!!)
        }
    }
}
