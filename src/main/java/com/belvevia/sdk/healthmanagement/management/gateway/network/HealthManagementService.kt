/*
 * Declares the Retrofit endpoints of the health management backend, each returning an RxJava
 * Single that emits one parsed response model or an error. Every endpoint sends the same two
 * static headers. The paths are relative, so the base URL comes from the Retrofit instance that
 * creates this interface. Responses are raw network models, and the gateway maps them to domain
 * types.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.gateway.network.model.ArticleModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.ArticlePreviewsModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.AssociateWithPlanModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.BodyMetricsModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.GetConditionsModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.GuidanceContentModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingQuestionsModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.request.AssociateWithPlanRequestModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.request.PreferredUnitsRequestModel

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface HealthManagementService {

    @GET("cm-bff/v1/conditions")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun getConditions(): Single<GetConditionsModel>

    /**
     * The association call and the body metrics call are POSTs whose request model is serialized
     * into the request body by the configured Retrofit converter.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("cm-bff/v1/member_plans/associate")
    fun associateMemberPlan(@Body request: AssociateWithPlanRequestModel): Single<AssociateWithPlanModel>

    /**
     * Appends condition_id as a query parameter, so conditionId "abc" gives
     * cm-bff/v1/onboarding_questions?condition_id=abc.
     */
    @GET("cm-bff/v1/onboarding_questions")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun getOnboardingQuestionModels(@Query("condition_id") conditionId: String):
        Single<OnboardingQuestionsModel>

    @GET("cm-bff/v1/onboarding")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun getOnboarding(@Query("condition_id") conditionId: String):
        Single<OnboardingModel>

    /**
     * The article id replaces the {article_id} segment and is URL-encoded by Retrofit, because the
     * Path annotation is not marked as encoded.
     */
    @GET("cm-bff/v1/articles/{article_id}")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun getArticle(@Path("article_id") articleId: String): Single<ArticleModel>

    @GET("cm-bff/v1/guidance")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun getGuidance(@Query("metric_id") metricId: String): Single<GuidanceContentModel>

    @GET("cm-bff/v1/launchpad_articles")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun getLaunchpadArticles(): Single<ArticlePreviewsModel>

    /**
     * Reads metrics with a POST on the v2 path, carrying the preferred units in the body instead
     * of the query string.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("cm-bff/v2/body_metrics")
    fun getBodyMetrics(@Body preferredUnitsRequestModel: PreferredUnitsRequestModel): Single<BodyMetricsModel>
}
