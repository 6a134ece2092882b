/*
 * Fetches the dashboard in two steps: it sends the request's preferred units to the network API,
 * then hands the raw HTTP response to the mapper, which decides the outcome.
 */
package com.belvevia.sdk.healthmanagement.dashboard.gateway

import com.belvevia.sdk.healthmanagement.dashboard.domain.request.DashboardRequest
import com.belvevia.sdk.healthmanagement.dashboard.domain.response.DashboardResponse
import com.belvevia.sdk.healthmanagement.dashboard.gateway.network.DashboardApi
import com.belvevia.sdk.healthmanagement.dashboard.gateway.network.mapper.DashboardMapper
import com.belvevia.sdk.healthmanagement.dashboard.preferences.DashboardRequestModel

import javax.inject.Inject

@Suppress("RUN_IN_SUSPEND")
internal class DashboardRepositoryImpl @Inject constructor(
    private val dashboardService: DashboardApi,
    private val dashboardMapper: DashboardMapper
) : DashboardRepository {

    override suspend fun fetchDashboard(dashboardRequest: DashboardRequest): DashboardResponse {
        // Only the preferred units are carried over into the network body model.
        val dashboardRequestModel = DashboardRequestModel(dashboardRequest.preferredUnits)
        val response = dashboardService.postDashboard(dashboardRequestModel)

        // The mapper throws on a non-404 failure or an empty body, so those errors reach the
        // caller here.
        return dashboardMapper.mapToDashboardResponse(response)
    }
}
