/*
 * Declares the remote calls for plan association, onboarding pages and questions, articles,
 * guidance content, conditions and body metrics, each returning an RxJava Single that yields one
 * value or one error. The repository classes beside it each wrap one call (getArticle, getContent,
 * getConditions, getOnboardingPages or getOnboardingQuestions) as a Repository fetcher that
 * converts the Single to an Observable of ResourceStatus.Ready.
 */
package com.belvevia.sdk.healthmanagement.management.gateway

import com.belvevia.sdk.healthmanagement.management.domain.response.Article
import com.belvevia.sdk.healthmanagement.management.domain.response.ArticlePreview
import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions
import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.domain.response.Metric
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestion
import com.belvevia.sdk.healthmanagement.management.gateway.request.AssociateWithPlanGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetArticleGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetBodyMetricsGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetOnboardingGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetOnboardingQuestionsGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GuidanceContentGatewayRequest

import io.reactivex.Single

interface HealthManagementGateway {

    /**
     * Yields the token as a plain String for a plan-association request.
     */
    fun getToken(request: AssociateWithPlanGatewayRequest): Single<String>
    fun getOnboardingQuestions(request: GetOnboardingQuestionsGatewayRequest): Single<List<OnboardingQuestion>>
    fun getOnboardingPages(request: GetOnboardingGatewayRequest): Single<List<OnboardingPage>>
    fun getArticle(request: GetArticleGatewayRequest): Single<Article>
    fun getContent(request: GuidanceContentGatewayRequest): Single<Content>
    /**
     * Takes no request, unlike getArticle, so there is no per-item key for previews.
     */
    fun getArticlePreviews(): Single<List<ArticlePreview>>
    /**
     * Takes no parameters, which is why ConditionsRepository uses Unit as its key.
     */
    fun getConditions(): Single<Conditions>
    /**
     * Returns every metric for one body-metrics request as a single list.
     */
    fun getMetrics(request: GetBodyMetricsGatewayRequest): Single<List<Metric>>
}
