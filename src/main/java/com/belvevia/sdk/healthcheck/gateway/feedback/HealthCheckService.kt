/*
 * Retrofit description of the health-check v2 endpoints that HealthCategoryGatewayImpl calls: four
 * GETs for flows, one category, several categories and a condition, and two POSTs for action
 * feedback. Every method sends the same Service and Authorization-Scope headers and returns an Rx
 * Single or Completable, so a request runs only when it is subscribed.
 */
package com.belvevia.sdk.healthcheck.gateway.feedback

import com.belvevia.sdk.healthcheck.gateway.model.ActionsFeedbackModel
import com.belvevia.sdk.healthcheck.gateway.model.ActionsFeedbackRequestModel
import com.belvevia.sdk.healthcheck.gateway.model.ConditionModel
import com.belvevia.sdk.healthcheck.gateway.model.GatewayHealthCategoryId
import com.belvevia.sdk.healthcheck.gateway.model.HealthCategoryModel
import com.belvevia.sdk.healthcheck.gateway.model.HealthCheckFlowModel
import com.belvevia.sdk.healthcheck.gateway.model.PostActionsFeedbackRequestModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface HealthCheckService {

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/flows/initial")
    fun fetchFlows(): Single<List<HealthCheckFlowModel>>

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/categories/{category_id}")
    fun fetchCategory(@Path("category_id") categoryId: GatewayHealthCategoryId,
                      @Query("fields") fields: String): Single<HealthCategoryModel>

    /**
     * The three query strings arrive from the gateway already comma-joined or set to "ALL". The
     * body is decoded as a map from category id to category model.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/categories")
    fun fetchCategories(@Query("types") types: String,
                        @Query("categories") categories: String,
                        @Query("fields") fields: String): Single<Map<GatewayHealthCategoryId, HealthCategoryModel>>

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("healthcheck/v2/conditions/{condition_id}")
    fun fetchCondition(@Path("condition_id") conditionId: String): Single<ConditionModel>

    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("healthcheck/v2/feedback/actions")
    fun submitFeedbackActions(@Body request: PostActionsFeedbackRequestModel): Completable

    /**
     * Although it only reads status, it is a POST, so the category and action ids travel in the
     * request body rather than the URL.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("healthcheck/v2/feedback/actions/status")
    fun fetchActionsStatus(@Body request: ActionsFeedbackRequestModel): Single<ActionsFeedbackModel>

}
