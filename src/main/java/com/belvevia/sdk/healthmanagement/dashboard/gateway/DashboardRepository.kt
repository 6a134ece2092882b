/*
 * Contract for fetching the dashboard; callers pass preferred units and get an empty or populated
 * result.
 */
package com.belvevia.sdk.healthmanagement.dashboard.gateway

import com.belvevia.sdk.healthmanagement.dashboard.domain.request.DashboardRequest
import com.belvevia.sdk.healthmanagement.dashboard.domain.response.DashboardResponse

interface DashboardRepository {
    suspend fun fetchDashboard(dashboardRequest: DashboardRequest): DashboardResponse
}
