/*
 * Implements HealthcheckV2Api by giving wrapCall a block for each method and returning the Call it
 * builds. Each block calls HealthCheckCoroutineGateway, except the web report URLs block, which
 * calls GetHealthcheckWebReportUrlsUseCase. Where a method takes a public domain request, the
 * block copies its fields into the matching gateway request type, so the gateway only ever sees
 * its own request classes. The class keeps no state beyond the two injected collaborators.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCategoryRequest
import com.belvevia.sdk.healthcheck.domain.request.GetInitialHealthcheckFlowsRequest
import com.belvevia.sdk.healthcheck.domain.response.Condition
import com.belvevia.sdk.healthcheck.domain.response.EnergyInsights
import com.belvevia.sdk.healthcheck.domain.response.EnergySimulation
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import com.belvevia.sdk.healthcheck.domain.response.HealthcheckWebReportUrls
import com.belvevia.sdk.healthcheck.domain.response.IncompleteHealthCheckFlow
import com.belvevia.sdk.healthcheck.gateway.HealthCheckCoroutineGateway
import com.belvevia.sdk.healthcheck.gateway.request.GetInitialHealthcheckFlowsGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoryGatewayRequest
import com.belvevia.sdk.healthcheck.usecase.GetHealthcheckWebReportUrlsUseCase
import javax.inject.Inject

internal class DefaultHealthcheckV2Api @Inject constructor(
    private val healthCheckGateway: HealthCheckCoroutineGateway,
    private val getHealthcheckWebReportUrlsUseCase: GetHealthcheckWebReportUrlsUseCase
) : HealthcheckV2Api {

    override fun getInitialHealthCheckFlows(): Call<List<HealthCheckFlow>> = wrapCall {
        healthCheckGateway.getFlows()
    }

    /**
     * Only flowVariant is carried into the gateway request, and the gateway's getFlowsFor is used,
     * whereas getInitialHealthCheckFlows calls getFlows with no variant.
     */
    override fun getExperimentalInitialHealthCheckFlows(request: GetInitialHealthcheckFlowsRequest): Call<List<HealthCheckFlow>> {
        return wrapCall {
            healthCheckGateway.getFlowsFor(
                request = GetInitialHealthcheckFlowsGatewayRequest(
                    flowVariant = request.flowVariant
                )
            )
        }
    }

    override fun getIncompleteHealthCheckFlow(): Call<IncompleteHealthCheckFlow> = wrapCall {
        healthCheckGateway.getIncompleteFlow()
    }

    /**
     * categoryId and fields are copied unchanged and unchecked, so empty or unexpected values
     * reach the gateway exactly as given.
     */
    override fun getHealthCategory(request: GetHealthCategoryRequest): Call<HealthCategory> = wrapCall {
        healthCheckGateway.getHealthCategory(
            request = GetHealthCategoryGatewayRequest(
                categoryId = request.categoryId,
                fields = request.fields
            )
        )
    }

    /**
     * The raw conditionId goes straight to the gateway with no request wrapper.
     */
    override fun getConditionDetails(conditionId: String): Call<Condition> = wrapCall {
        healthCheckGateway.getCondition(conditionId)
    }

    override fun getEnergyInsights(): Call<EnergyInsights> = wrapCall {
        healthCheckGateway.getEnergyInsights()
    }

    override fun getEnergySimulation(): Call<EnergySimulation> = wrapCall {
        healthCheckGateway.getEnergySimulation()
    }

    /**
     * This method alone goes through the use case instead of the gateway.
     */
    override fun getHealthcheckWebReportUrls(): Call<HealthcheckWebReportUrls> = wrapCall {
        getHealthcheckWebReportUrlsUseCase.fetchWebReportUrls()
    }
}
