/*
 * Abstracts registration: takes a gateway-level JWT request and emits a single String result.
 */
package com.belvevia.sdk.auth.register.gateway

import com.belvevia.sdk.auth.register.gateway.request.RegisterWithJwtGatewayRequest
import io.reactivex.Single

internal interface RegisterGateway {
    fun register(request: RegisterWithJwtGatewayRequest): Single<String>
}
