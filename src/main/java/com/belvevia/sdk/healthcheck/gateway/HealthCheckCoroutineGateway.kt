/*
 * Declares a suspending counterpart to the Rx-based health-check gateway: each call returns its
 * value directly instead of a Single, so callers run it inside a coroutine and see failures as
 * thrown exceptions. It also covers data the Rx gateway lacks: the incomplete flow, energy
 * insights and the energy simulation, plus flows selected by a request.
 */
package com.belvevia.sdk.healthcheck.gateway

import com.belvevia.sdk.healthcheck.domain.response.Condition
import com.belvevia.sdk.healthcheck.domain.response.EnergyInsights
import com.belvevia.sdk.healthcheck.domain.response.EnergySimulation
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import com.belvevia.sdk.healthcheck.domain.response.IncompleteHealthCheckFlow
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoryGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.GetInitialHealthcheckFlowsGatewayRequest

internal interface HealthCheckCoroutineGateway {
    suspend fun getHealthCategory(request: GetHealthCategoryGatewayRequest): HealthCategory
    suspend fun getFlows(): List<HealthCheckFlow>
    suspend fun getCondition(conditionId: String): Condition
    suspend fun getIncompleteFlow(): IncompleteHealthCheckFlow
    /**
     * Unlike getFlows, this takes a request, so the flows returned depend on what that request
     * carries.
     */
    suspend fun getFlowsFor(request: GetInitialHealthcheckFlowsGatewayRequest): List<HealthCheckFlow>
    suspend fun getEnergyInsights(): EnergyInsights
    suspend fun getEnergySimulation(): EnergySimulation
}
