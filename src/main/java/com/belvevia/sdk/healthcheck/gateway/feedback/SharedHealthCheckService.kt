/*
 * Retrofit declaration of a single GET for the health-check v2 flows status, sent with the same
 * two headers as the other health-check calls.
 */
package com.belvevia.sdk.healthcheck.gateway.feedback

import com.belvevia.sdk.healthcheck.gateway.model.HealthCheckFlowsStatusModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers

interface SharedHealthCheckService {

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/flows/status")
    fun fetchFlowStatus(): Single<HealthCheckFlowsStatusModel>

}
