/*
 * Implements SharedHealthCheckGateway with one call: it fetches the flows status from
 * SharedHealthCheckService and converts the model into the domain HealthCheckFlowsStatus, keeping
 * no state.
 */
package com.belvevia.sdk.healthcheck.gateway.feedback

import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlowsStatus
import com.belvevia.sdk.healthcheck.gateway.SharedHealthCheckGateway

import io.reactivex.Single

import javax.inject.Inject

class SharedHealthCheckGatewayImpl @Inject constructor(
        private val sharedHealthcheckService: SharedHealthCheckService
) : SharedHealthCheckGateway {

    override fun getFlowsStatus(): Single<HealthCheckFlowsStatus> {
        return sharedHealthcheckService.fetchFlowStatus().map { it.toHealthCheckFlowsStatus() }
    }

}
