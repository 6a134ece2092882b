/*
 * Declares the callback-style health management interface, covering content, body metrics,
 * onboarding, mood, reminders and ratings. Each method takes an output object, usually after a
 * request object, and returns an RxJava Disposable that serves as the caller's handle on the work
 * it starts. Every method carries @CheckResult, so Android lint flags any call site that ignores
 * the returned Disposable.
 */
package com.belvevia.sdk.healthmanagement

import androidx.annotation.CheckResult
import com.belvevia.sdk.healthmanagement.management.domain.output.AssociateWithPlanOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetArticleOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetBodyMetricsOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetConditionsOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetGuidanceContentOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetLaunchpadArticlesOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetOnboardingOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetOnboardingQuestionsOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.HealthManagementRatingOutput
import com.belvevia.sdk.healthmanagement.management.domain.request.AssociateWithPlanRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetArticleRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetBodyMetricsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetGuidanceContentRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingQuestionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.HealthManagementRatingRequest
import com.belvevia.sdk.healthmanagement.mood.domain.output.GetMoodSchemaOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.CreateReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.DeleteReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.GetRemindersOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.UpdateReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.request.CreateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.DeleteReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.UpdateReminderRequest
import io.reactivex.disposables.Disposable

/**
 * Implementations are obtained through HealthManagementSdk.apiInstance. Callers should keep each
 * returned Disposable, for example in a CompositeDisposable, and dispose it when the scope that
 * started the call ends.
 */
interface HealthManagementApi {

    @CheckResult
    fun getArticle(
        request: GetArticleRequest,
        output: GetArticleOutput
    ): Disposable

    @CheckResult
    fun getGuidanceContent(
        request: GetGuidanceContentRequest,
        output: GetGuidanceContentOutput
    ): Disposable

    /**
     * Like getMoodSchema, getReminders and getConditions, this method takes only an output object,
     * so the operation has no caller-supplied parameters.
     */
    @CheckResult
    fun getLaunchpadArticles(output: GetLaunchpadArticlesOutput): Disposable

    @CheckResult
    fun getBodyMetrics(
        request: GetBodyMetricsRequest,
        output: GetBodyMetricsOutput
    ): Disposable

    @CheckResult
    fun associateWithPlan(
        request: AssociateWithPlanRequest,
        output: AssociateWithPlanOutput
    ): Disposable

    @CheckResult
    fun getMoodSchema(output: GetMoodSchemaOutput): Disposable

    @CheckResult
    fun getOnboarding(
        request: GetOnboardingRequest,
        output: GetOnboardingOutput
    ): Disposable

    @CheckResult
    fun getOnboardingQuestions(
        request: GetOnboardingQuestionsRequest,
        output: GetOnboardingQuestionsOutput
    ): Disposable

    @CheckResult
    fun getReminders(output: GetRemindersOutput): Disposable

    /**
     * createReminder, updateReminder and deleteReminder each pair a request with its own output
     * type, so one output object cannot be passed to all three operations.
     */
    @CheckResult
    fun createReminder(
        request: CreateReminderRequest,
        output: CreateReminderOutput
    ): Disposable

    @CheckResult
    fun updateReminder(
        request: UpdateReminderRequest,
        output: UpdateReminderOutput
    ): Disposable

    @CheckResult
    fun deleteReminder(
        request: DeleteReminderRequest,
        output: DeleteReminderOutput
    ): Disposable

    @CheckResult
    fun getConditions(output: GetConditionsOutput): Disposable

    /**
     * The returned Disposable carries no data, so any rating result can only reach the caller
     * through the HealthManagementRatingOutput argument.
     */
    @CheckResult
    fun rateHealthManagement(
        request: HealthManagementRatingRequest,
        output: HealthManagementRatingOutput
    ): Disposable
}
