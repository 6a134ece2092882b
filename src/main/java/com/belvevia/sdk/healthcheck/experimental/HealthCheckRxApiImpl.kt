/*
 * Exposes the health check use cases through HealthCheckRxApi by returning the use case objects
 * injected at construction, with no wrapping, mapping or caching. Each getter returns its
 * constructor field, so repeated calls and every caller receive the same instance. The request and
 * status types a caller works with are exactly those declared by each use case class. No getter
 * here starts a request; that happens only when the caller invokes the returned UseCase.
 */
package com.belvevia.sdk.healthcheck.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.healthcheck.domain.request.GetActionsFeedbackRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckActionsRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckCategoriesRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckCategoryRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckConversationStatusRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthSummaryRequest
import com.belvevia.sdk.healthcheck.domain.request.HealthCheckRatingRequest
import com.belvevia.sdk.healthcheck.domain.request.PostActionsFeedbackRequest
import com.belvevia.sdk.healthcheck.experimental.status.GetActionsFeedbackStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckActionsStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckCategoriesStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckCategoryStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckConversationStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthSummaryStatus
import com.belvevia.sdk.healthcheck.experimental.status.HealthCheckRatingStatus
import com.belvevia.sdk.healthcheck.experimental.status.PostActionsFeedbackStatus
import com.belvevia.sdk.healthcheck.usecase.GetActionsFeedbackUseCase
import com.belvevia.sdk.healthcheck.usecase.GetHealthCheckActionsUseCase
import com.belvevia.sdk.healthcheck.usecase.GetHealthCheckCategoriesUseCase
import com.belvevia.sdk.healthcheck.usecase.GetHealthCheckConversationStatusUseCase
import com.belvevia.sdk.healthcheck.usecase.GetHealthCheckCategoryUseCase
import com.belvevia.sdk.healthcheck.usecase.HealthCheckRatingUseCase
import com.belvevia.sdk.healthcheck.usecase.HealthSummaryUseCase
import com.belvevia.sdk.healthcheck.usecase.PostActionsFeedbackUseCase

import javax.inject.Inject

internal class HealthCheckRxApiImpl @Inject constructor(
    private val getHealthCheckConversationStatusUseCase: GetHealthCheckConversationStatusUseCase,
    private val getHealthCheckCategoriesUseCase: GetHealthCheckCategoriesUseCase,
    private val getHealthCheckCategoryUseCase: GetHealthCheckCategoryUseCase,
    private val getHealthSummaryUseCase: HealthSummaryUseCase,
    private val getHealthCheckActions: GetHealthCheckActionsUseCase,
    private val ratingUseCase: HealthCheckRatingUseCase,
    private val getActionsFeedbackUseCase: GetActionsFeedbackUseCase,
    private val postActionsFeedbackUseCase: PostActionsFeedbackUseCase
) : HealthCheckRxApi {

    /**
     * The field is returned as UseCase<GetHealthCheckActionsRequest, GetHealthCheckActionsStatus>
     * without a cast, so GetHealthCheckActionsUseCase must be that subtype; changing its type
     * parameters stops this from compiling.
     */
    override fun getHealthcheckActions(): UseCase<GetHealthCheckActionsRequest, GetHealthCheckActionsStatus> {
        return getHealthCheckActions
    }

    override fun getHealthCheckConversationStatus(): UseCase<GetHealthCheckConversationStatusRequest, GetHealthCheckConversationStatus> {
        return getHealthCheckConversationStatusUseCase
    }

    override fun getHealthCategories(): UseCase<GetHealthCheckCategoriesRequest, GetHealthCheckCategoriesStatus> {
        return getHealthCheckCategoriesUseCase
    }

    /**
     * Field name and type differ: getHealthSummaryUseCase holds a HealthSummaryUseCase, which must
     * be a UseCase from GetHealthSummaryRequest to GetHealthSummaryStatus.
     */
    override fun getHealthSummary(): UseCase<GetHealthSummaryRequest, GetHealthSummaryStatus> {
        return getHealthSummaryUseCase
    }

    override fun getHealthCategory(): UseCase<GetHealthCheckCategoryRequest, GetHealthCheckCategoryStatus> {
        return getHealthCheckCategoryUseCase
    }

    override fun rateHealthCheck(): UseCase<HealthCheckRatingRequest, HealthCheckRatingStatus> {
        return ratingUseCase
    }

    /**
     * Reading and saving feedback go through two separate injected objects:
     * getActionsFeedbackUseCase here and postActionsFeedbackUseCase in
     * saveHealthcheckActionsFeedback.
     */
    override fun getHealthcheckActionsFeedback(): UseCase<GetActionsFeedbackRequest, GetActionsFeedbackStatus> {
        return getActionsFeedbackUseCase
    }

    override fun saveHealthcheckActionsFeedback(): UseCase<PostActionsFeedbackRequest, PostActionsFeedbackStatus> {
        return postActionsFeedbackUseCase
    }
}
