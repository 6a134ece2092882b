/*
 * Declares the Retrofit endpoint that posts the dashboard request body and returns the raw HTTP
 * response, leaving status checks to the caller.
 */
package com.belvevia.sdk.healthmanagement.dashboard.gateway.network

import com.belvevia.sdk.healthmanagement.dashboard.gateway.network.model.DashboardResponseModel
import com.belvevia.sdk.healthmanagement.dashboard.preferences.DashboardRequestModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@Suppress("UndocumentedPublicFunction")
internal interface DashboardApi {

    /**
     * The three fixed headers below are added to every call of this endpoint.
     */
    @POST("cm-bff/v1/dashboard/")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic",
        "X-Member-Health-Plan: true"
    )
    /**
     * Returns Response rather than the body, so non-2xx statuses arrive as values, not exceptions.
     */
    suspend fun postDashboard(@Body dashboardRequestModel: DashboardRequestModel): Response<DashboardResponseModel>
}
