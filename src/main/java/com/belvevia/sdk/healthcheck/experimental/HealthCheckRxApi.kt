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

/**
 * Rx Interface for the health check use cases
 */
interface HealthCheckRxApi {

    /**
     * @return a UseCase that performs GET HealthCheck Get Actions status
     * @see com.belvevia.sdk.healthcheck.domain.response.Action
     */
    fun getHealthcheckActions(): UseCase<GetHealthCheckActionsRequest, GetHealthCheckActionsStatus>

    /**
     * Get Health Check Conversation status use case
     *
     * @return a UseCase that performs GET HealthCheck Conversation status
     * @see GetHealthCheckConversationStatus
     */
    fun getHealthCheckConversationStatus(): UseCase<GetHealthCheckConversationStatusRequest, GetHealthCheckConversationStatus>

    /**
     * @return a UseCase that performs GET HealthCheck Categories
     * @see com.belvevia.sdk.healthcheck.domain.response.HealthCategory
     */
    fun getHealthCategories(): UseCase<GetHealthCheckCategoriesRequest, GetHealthCheckCategoriesStatus>

    /**
     * @return a UseCase that performs GET HealthCheck Health summary information
     * @see GetHealthSummaryStatus
     */
    fun getHealthSummary(): UseCase<GetHealthSummaryRequest, GetHealthSummaryStatus>

    /**
     * @return a UseCase that performs GET HealthCheck Get Category information
     * @see com.belvevia.sdk.healthcheck.domain.response.HealthCategory
     */
    fun getHealthCategory(): UseCase<GetHealthCheckCategoryRequest, GetHealthCheckCategoryStatus>

    /**
     * Rate a health check
     *
     * @return a UseCase that rates a health check
     * @see [HealthCheckRatingStatus]
     */
    fun rateHealthCheck(): UseCase<HealthCheckRatingRequest, HealthCheckRatingStatus>

    /**
     * Get user's action feedback details
     *
     * @return a UseCase that performs GET users action feedback
     * @see [GetActionsFeedbackStatus]
     */
    fun getHealthcheckActionsFeedback(): UseCase<GetActionsFeedbackRequest, GetActionsFeedbackStatus>

    /**
     * Save user's action feedback
     *
     * @return a UseCase that saves users action feedback
     * @see [PostActionsFeedbackStatus]
     */
    fun saveHealthcheckActionsFeedback(): UseCase<PostActionsFeedbackRequest, PostActionsFeedbackStatus>
}
