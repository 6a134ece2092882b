/*
 * Declares the entry point for health management features as a set of no-argument accessors, each
 * returning a UseCase typed by one request type and one status type. A caller first obtains the
 * use case and then works with it using the matching request. Results come back as status types;
 * the status classes shown here are sealed hierarchies implementing UseCaseStatus, with Loading,
 * Ready and Error cases. Request types come from the management, mood and reminders domain
 * packages, while every status type lives in the experimental status package.
 */
package com.belvevia.sdk.healthmanagement.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.healthmanagement.experimental.status.AssociateWithPlanStatus
import com.belvevia.sdk.healthmanagement.experimental.status.CreateReminderStatus
import com.belvevia.sdk.healthmanagement.experimental.status.DeleteReminderStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetArticleStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetBodyMetricsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetConditionsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetGuidanceContentStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetLaunchpadArticlesStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetMoodSchemaStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingQuestionsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetRemindersStatus
import com.belvevia.sdk.healthmanagement.experimental.status.HealthManagementRatingStatus
import com.belvevia.sdk.healthmanagement.experimental.status.UpdateReminderStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.AssociateWithPlanRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetArticleRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetBodyMetricsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetConditionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetGuidanceContentRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetLaunchpadArticlesRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingQuestionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.HealthManagementRatingRequest
import com.belvevia.sdk.healthmanagement.mood.domain.request.GetMoodSchemaRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.CreateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.DeleteReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.GetRemindersRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.UpdateReminderRequest

/**
 * The fourteen accessors cover onboarding and its questions, plan association, conditions,
 * reminder read, create, update and delete, guidance content, single articles, launchpad articles,
 * rating, body metrics and the mood schema. None takes a parameter, so any input reaches a use
 * case only through its request object and never through this interface. Any accessor added here
 * must also be implemented by every implementing class, such as HealthManagementRxImpl in this
 * package.
 */
interface HealthManagementRxApi {
    /**
     * Get health management related information.
     */
    fun getOnboarding(): UseCase<GetOnboardingRequest, GetOnboardingStatus>

    /**
     * Get health management questions related information.
     */
    fun getOnboardingQuestions(): UseCase<GetOnboardingQuestionsRequest, GetOnboardingQuestionsStatus>

    /**
     * Get associate with plan related information.
     */
    fun associateWithPlan(): UseCase<AssociateWithPlanRequest, AssociateWithPlanStatus>

    /**
     * Get Conditions
     */
    fun getConditions(): UseCase<GetConditionsRequest, GetConditionsStatus>

    /**
     * Get Reminders
     */
    fun getReminders(): UseCase<GetRemindersRequest, GetRemindersStatus>

    /**
     * Create Reminder
     */
    fun createReminder(): UseCase<CreateReminderRequest, CreateReminderStatus>

    /**
     * Update Reminder
     */
    fun updateReminder(): UseCase<UpdateReminderRequest, UpdateReminderStatus>

    /**
     * Delete Reminder
     */
    fun deleteReminder(): UseCase<DeleteReminderRequest, DeleteReminderStatus>

    /**
     * Get health management guidance content
     */
    fun getGuidanceContent(): UseCase<GetGuidanceContentRequest, GetGuidanceContentStatus>

    /**
     * Get article
     */
    fun getArticle(): UseCase<GetArticleRequest, GetArticleStatus>

    /**
     * rate health management experience
     */
    fun rateHealthManagement(): UseCase<HealthManagementRatingRequest, HealthManagementRatingStatus>

    /**
     * get body metrics
     */
    fun getBodyMetrics(): UseCase<GetBodyMetricsRequest, GetBodyMetricsStatus>

    /**
     * get launchpad articles
     */
    fun getLaunchpadArticles(): UseCase<GetLaunchpadArticlesRequest, GetLaunchpadArticlesStatus>

    /**
     * get mood schema.
     */
    fun getMoodSchema(): UseCase<GetMoodSchemaRequest, GetMoodSchemaStatus>
}
