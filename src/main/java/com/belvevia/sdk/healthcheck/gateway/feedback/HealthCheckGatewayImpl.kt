/*
 * Implements HealthCheckCoroutineGateway by forwarding each call to the injected HealthCheckApi2
 * and mapping the returned network model to its domain type through a to* extension. Two calls
 * first translate request objects into wire values: the flow variant becomes the ab_flag string,
 * and the category fields become a single fields string. The class holds no state of its own, and
 * no call catches anything, so any exception the Retrofit call throws reaches the caller
 * unchanged.
 */
package com.belvevia.sdk.healthcheck.gateway.feedback

import com.belvevia.sdk.healthcheck.domain.request.FlowVariant
import com.belvevia.sdk.healthcheck.domain.response.Condition
import com.belvevia.sdk.healthcheck.domain.response.EnergyInsights
import com.belvevia.sdk.healthcheck.domain.response.EnergySimulation
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import com.belvevia.sdk.healthcheck.domain.response.IncompleteHealthCheckFlow
import com.belvevia.sdk.healthcheck.gateway.HealthCheckCoroutineGateway
import com.belvevia.sdk.healthcheck.gateway.model.HealthCheckFlowModel
import com.belvevia.sdk.healthcheck.gateway.model.toGatewayModel
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoryGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.GetInitialHealthcheckFlowsGatewayRequest
import javax.inject.Inject

internal class HealthCheckGatewayImpl @Inject constructor(
    private val healthcheckService: HealthCheckApi2
) : HealthCheckCoroutineGateway {

    /**
     * Passing null sends no ab_flag, so this request matches getFlowsFor with a variant other than
     * A or B.
     */
    override suspend fun getFlows(): List<HealthCheckFlow> = healthcheckService.getInitialFlows(null)
        .map(HealthCheckFlowModel::toHealthCheckFlow)

    override suspend fun getIncompleteFlow(): IncompleteHealthCheckFlow = healthcheckService
        .getFlowUpdate()
        .toIncompleteHealthCheckFlow()

    /**
     * Only variants A and B produce an ab_flag value, and any other variant falls to null, so the
     * parameter is omitted.
     */
    override suspend fun getFlowsFor(request: GetInitialHealthcheckFlowsGatewayRequest): List<HealthCheckFlow> =
        healthcheckService
            .getInitialFlows(
                when (request.flowVariant) {
                    FlowVariant.A -> "A"
                    FlowVariant.B -> "B"
                    else -> null
                }
            )
            .map(HealthCheckFlowModel::toHealthCheckFlow)

    /**
     * The day-cycle simulation response is mapped one-to-one into the domain EnergySimulation.
     */
    override suspend fun getEnergySimulation(): EnergySimulation =
        healthcheckService.getEnergyDayCycle().toEnergySimulation()

    /**
     * The category id is converted once and used twice, for the request path and for
     * toHealthCategory, so the mapped result carries the same id that was requested.
     */
    override suspend fun getHealthCategory(request: GetHealthCategoryGatewayRequest): HealthCategory =
        request.categoryId.toGatewayModel().let { categoryId ->
            healthcheckService
                .getCategory(
                    categoryId = categoryId,
                    fields = request.fields.let { fields ->
                        when (fields) {
                            is HealthCategoryFields.All -> "ALL"
                            is HealthCategoryFields.With -> fields.fields.joinToString(",") {
                                // The gateway server names are comma-joined, so two fields give
                                // "x,y". All sends "ALL" instead.
                                it.toGatewayModel().serverName
                            }
                        }
                    },
                )
                .toHealthCategory(categoryId)
        }

    /**
     * conditionId goes into the path as given, and Retrofit URL-encodes it by default.
     */
    override suspend fun getCondition(conditionId: String): Condition = healthcheckService
        .getCondition(conditionId)
        .toCondition()

    /**
     * The forecast response is what the domain calls energy insights.
     */
    override suspend fun getEnergyInsights(): EnergyInsights = healthcheckService.getEnergyForecast()
        .toEnergyInsights()
}
