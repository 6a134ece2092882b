package com.belvevia.sdk.healthcheck

import androidx.annotation.CheckResult
import com.belvevia.sdk.healthcheck.domain.output.GetActionsFeedbackOutput
import com.belvevia.sdk.healthcheck.domain.output.GetConditionDetailsOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthCategoriesOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthCategoryOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthCheckConversationStatusOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthSummaryOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthcheckActionsOutput
import com.belvevia.sdk.healthcheck.domain.output.GetInitialHealthCheckFlowsOutput
import com.belvevia.sdk.healthcheck.domain.output.HealthCheckRatingOutput
import com.belvevia.sdk.healthcheck.domain.output.PostActionsFeedbackOutput
import com.belvevia.sdk.healthcheck.domain.request.GetActionsFeedbackRequest
import com.belvevia.sdk.healthcheck.domain.request.GetConditionDetailsRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCategoriesRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCategoryRequest
import com.belvevia.sdk.healthcheck.domain.request.HealthCheckRatingRequest
import com.belvevia.sdk.healthcheck.domain.request.PostActionsFeedbackRequest
import io.reactivex.disposables.Disposable
import org.json.JSONException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

interface HealthCheckApi {

    /**
     * Fetch the list of Health Check flows for the currently logged in user.
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @Deprecated("Use HealthcheckV2Api.getInitialHealthCheckFlows instead")
    @CheckResult
    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    fun getInitialHealthCheckFlows(output: GetInitialHealthCheckFlowsOutput): Disposable

    /**
     * Get category details for the currently logged in user.
     * @param request contains details to identify the category.
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @Deprecated("Use HealthcheckV2Api.getHealthCategory instead")
    @CheckResult
    fun getHealthCategory(request: GetHealthCategoryRequest, output: GetHealthCategoryOutput): Disposable

    /**
     * Get the details of the previously calculated conditions for the currently logged in user.
     * @param request contains details to identify the Condition.
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @Deprecated("Use HealthcheckV2Api.getConditionDetails instead")
    @CheckResult
    @Throws(JSONException::class)
    fun getConditionDetails(request: GetConditionDetailsRequest, output: GetConditionDetailsOutput): Disposable

    /**
     * Get Health Check summary from the most recently completed report.
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @CheckResult
    fun getHealthSummary(output: GetHealthSummaryOutput): Disposable

    /**
     * Get a list of categories based on given request
     * @param request contains details to identify the categories.
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @CheckResult
    fun getHealthCategories(request: GetHealthCategoriesRequest, output: GetHealthCategoriesOutput): Disposable

    /**
     * Get a list of actions relating to the latest available Health Check.
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @CheckResult
    fun getHealthcheckActions(output: GetHealthcheckActionsOutput): Disposable

    /**
     * Post feedback about the user's experience with the specified action.
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    fun saveHealthcheckActionsFeedback(request: PostActionsFeedbackRequest, output: PostActionsFeedbackOutput): Disposable

    /**
     * Get the status of the ongoing Health Check conversation.
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @CheckResult
    fun getHealthCheckConversationStatus(output: GetHealthCheckConversationStatusOutput): Disposable

    /**
     * Rate the health check
     * @param request HealthCheckRatingRequest
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @CheckResult
    fun rateHealthCheck(request: HealthCheckRatingRequest, output: HealthCheckRatingOutput): Disposable

    /**
     * Get the user's feedback for a list of actions
     * @param request GetActionsFeedbackRequest that specifies for which action to return feedback
     * @param output indicates the destination for the response data.
     * @return disposable object to prevent possible memory leaks.
     */
    @CheckResult
    fun getHealthcheckActionsFeedback(request: GetActionsFeedbackRequest, output: GetActionsFeedbackOutput): Disposable
}
