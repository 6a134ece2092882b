/*
 * Declares the health-check HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and turns each suspend call into one GET request under healthcheck/v2. Every
 * method sends the same Service and Authorization-Scope headers. Path placeholders are filled from
 * method arguments, and query arguments are appended to the URL.
 */
package com.belvevia.sdk.healthcheck.gateway.feedback

import com.belvevia.sdk.healthcheck.gateway.model.ConditionModel
import com.belvevia.sdk.healthcheck.gateway.model.EnergyInsightsModel
import com.belvevia.sdk.healthcheck.gateway.model.EnergySimulationModel
import com.belvevia.sdk.healthcheck.gateway.model.GatewayHealthCategoryId
import com.belvevia.sdk.healthcheck.gateway.model.HealthCategoryModel
import com.belvevia.sdk.healthcheck.gateway.model.HealthCheckFlowModel
import com.belvevia.sdk.healthcheck.gateway.model.IncompleteHealthCheckFlowResponseModel

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal interface HealthCheckApi2 {
    /**
     * Retrofit adds these two headers to every request from this method, and each endpoint below
     * repeats the same pair.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/flows/initial")
    suspend fun getInitialFlows(@Query("ab_flag") abFlag: String?): List<HealthCheckFlowModel>

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/flows/update")
    suspend fun getFlowUpdate(): IncompleteHealthCheckFlowResponseModel

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/simulation/energy/day_cycle")
    suspend fun getEnergyDayCycle(): EnergySimulationModel

    /**
     * Retrofit converts categoryId to text for the {category_id} segment, and fields is always
     * sent because it is non-null.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/categories/{category_id}")
    suspend fun getCategory(
        @Path("category_id") categoryId: GatewayHealthCategoryId,
        @Query("fields") fields: String,
    ): HealthCategoryModel

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/conditions/{condition_id}")
    suspend fun getCondition(@Path("condition_id") conditionId: String): ConditionModel

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/simulation/energy/forecast")
    suspend fun getEnergyForecast(): EnergyInsightsModel
}
