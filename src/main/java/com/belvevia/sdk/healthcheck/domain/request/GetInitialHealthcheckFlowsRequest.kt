/*
 * Request for initial health-check flows; flowVariant is null by default.
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetInitialHealthcheckFlowsRequest(
    val flowVariant: FlowVariant? = null
) : UseCaseRequest
