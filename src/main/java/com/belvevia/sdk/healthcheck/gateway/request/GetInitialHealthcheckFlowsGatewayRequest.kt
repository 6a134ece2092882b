/*
 * Holds an optional flow variant, where null, the default, means none was given.
 */
package com.belvevia.sdk.healthcheck.gateway.request

import com.belvevia.sdk.healthcheck.domain.request.FlowVariant

internal data class GetInitialHealthcheckFlowsGatewayRequest(
    val flowVariant: FlowVariant? = null
)
