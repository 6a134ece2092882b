package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCategoryRequest
import com.belvevia.sdk.healthcheck.domain.request.GetInitialHealthcheckFlowsRequest
import com.belvevia.sdk.healthcheck.domain.response.Condition
import com.belvevia.sdk.healthcheck.domain.response.EnergyInsights
import com.belvevia.sdk.healthcheck.domain.response.EnergySimulation
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import com.belvevia.sdk.healthcheck.domain.response.HealthcheckWebReportUrls
import com.belvevia.sdk.healthcheck.domain.response.IncompleteHealthCheckFlow

/**
 * Successor to the deprecated HealthCheckApi calls. Methods take no output destination and return
 * a Call that carries either the result or an error. getConditionDetails takes the condition ID as
 * a plain String rather than a request object. Two calls fetch the initial flows:
 * getInitialHealthCheckFlows takes no arguments, while getExperimentalInitialHealthCheckFlows
 * takes a request holding the flow variant.
 */
interface HealthcheckV2Api {

    /**
     * Fetch the list of Health Check flows for the currently logged-in user.
     * @return Call<List<HealthCheckFlow>> a list of flows or an error
     */
    fun getInitialHealthCheckFlows(): Call<List<HealthCheckFlow>>

    /**
     * Fetch the list of Health Check flows for the currently logged-in user.
     * @param request information required to get the flows
     * @return Call<List<HealthCheckFlow>> a list of flows or an error
     */
    fun getExperimentalInitialHealthCheckFlows(request: GetInitialHealthcheckFlowsRequest): Call<List<HealthCheckFlow>>

    /**
     * Fetch the details of an incomplete health check flow.
     * @return Call<IncompleteHealthCheckFlow> the incomplete flow or an error
     */
    fun getIncompleteHealthCheckFlow(): Call<IncompleteHealthCheckFlow>

    /**
     * Fetch details of a category - as well as its subcategories.
     * @param request contains information required to get the categories
     * @return Call<HealthCategory> details of the requested category or an error
     */
    fun getHealthCategory(request: GetHealthCategoryRequest): Call<HealthCategory>

    /**
     * Get the details of the previously calculated conditions for the currently logged in user.
     * @param conditionId is the ID of the requested condition.
     * @return Call<Condition> details of the requested condition ID or an error
     */
    fun getConditionDetails(conditionId: String): Call<Condition>

    /**
     * Get energy insights from the Health Check
     * @return Call<EnergyInsights> details of energy insight from a Health Check or an error
     */
    fun getEnergyInsights(): Call<EnergyInsights>

    /**
     * Get energy simulation
     * @return Call<EnergySimulation> details of EnergySimulation or an error
     */
    fun getEnergySimulation(): Call<EnergySimulation>

    /**
     * Get the web report urls
     * @return Call<HealthcheckWebReportUrls> urls for report
     */
    fun getHealthcheckWebReportUrls(): Call<HealthcheckWebReportUrls>
}
