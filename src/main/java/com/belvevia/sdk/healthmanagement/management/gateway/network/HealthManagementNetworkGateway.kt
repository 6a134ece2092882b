/*
 * Implements the health management gateway on top of the Retrofit service. Each method turns a
 * gateway request into the service's arguments, issues one call, and maps the resulting Single
 * through one or two stateless mapper objects into domain types. The injected service is the only
 * state, and no method relies on another having run first. Errors from the service pass through
 * map unchanged to the subscriber. An exception thrown inside a mapper also reaches the subscriber
 * as onError.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.domain.response.Article
import com.belvevia.sdk.healthmanagement.management.domain.response.ArticlePreview
import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions
import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.domain.response.Metric
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestion
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway
import com.belvevia.sdk.healthmanagement.management.gateway.request.AssociateWithPlanGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetArticleGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetBodyMetricsGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetOnboardingGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetOnboardingQuestionsGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.request.GuidanceContentGatewayRequest
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingAnswerModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.request.AssociateWithPlanRequestModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.request.PreferredUnitsRequestModel

import io.reactivex.Single

import javax.inject.Inject

internal class HealthManagementNetworkGateway @Inject constructor(
    private val healthManagementService: HealthManagementService
) : HealthManagementGateway {

    /**
     * Copies each onboarding answer into the wire model, keeping the question id and choice ids
     * exactly as given. It then reduces the association response to its plan id, which callers
     * receive as the token.
     */
    override fun getToken(request: AssociateWithPlanGatewayRequest): Single<String> =
        healthManagementService.associateMemberPlan(
            AssociateWithPlanRequestModel(
                request.conditionId,
                request.onboardingQuestionAnswers.map {
                    OnboardingAnswerModel(
                        questionId = it.questionId,
                        choiceIds = it.choiceIds
                    )
                }
            )
        ).map(MemberPlanIdMapper)

    override fun getConditions(): Single<Conditions> = healthManagementService.getConditions().map(ConditionsMapper)

    /**
     * Maps in two steps: the first unwraps the question list from the response envelope, and the
     * second converts each question model to the domain type. A failure in either step arrives as
     * onError.
     */
    override fun getOnboardingQuestions(
        request: GetOnboardingQuestionsGatewayRequest
    ): Single<List<OnboardingQuestion>> = healthManagementService.getOnboardingQuestionModels(
        request.conditionId
    ).map(OnboardingQuestionsResponseMapper).map(OnboardingQuestionListMapper)

    /**
     * Follows the same two-step pattern as the onboarding questions: OnboardingMapper pulls out
     * the pages, and OnboardingPageListMapper converts them in order.
     */
    override fun getOnboardingPages(request: GetOnboardingGatewayRequest): Single<List<OnboardingPage>> =
        healthManagementService.getOnboarding(request.conditionId).map(OnboardingMapper)
            .map(OnboardingPageListMapper)

    override fun getArticle(request: GetArticleGatewayRequest): Single<Article> =
        healthManagementService.getArticle(request.articleId).map(ArticleMapper)

    override fun getContent(request: GuidanceContentGatewayRequest): Single<Content> =
        healthManagementService.getGuidance(request.metricId).map(GuidanceContentMapper)

    override fun getArticlePreviews(): Single<List<ArticlePreview>> =
        healthManagementService.getLaunchpadArticles().map(ArticlePreviewListMapper)

    /**
     * Sends the preferred units in a POST body rather than as a query parameter, then converts the
     * returned metrics list element by element.
     */
    override fun getMetrics(request: GetBodyMetricsGatewayRequest): Single<List<Metric>> =
        healthManagementService.getBodyMetrics(
            PreferredUnitsRequestModel(
                request.preferredUnits
            )
        ).map(MetricListMapper)
}
