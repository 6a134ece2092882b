/*
 * Implements the health management API by handing out use case instances that dependency injection
 * supplies through the constructor. Each accessor simply returns its stored use case, so no work
 * happens here; the returned object handles the request entirely. Because the fields are fixed at
 * construction, repeated calls to the same accessor return the same instance, and any state that
 * instance keeps is shared by all callers. The class is internal, so code outside the module
 * reaches it only through the HealthManagementRxApi type.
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
import com.belvevia.sdk.healthmanagement.management.usecase.GetArticleUseCase
import com.belvevia.sdk.healthmanagement.management.usecase.GetBodyMetricsUseCase
import com.belvevia.sdk.healthmanagement.management.usecase.GetConditionsUseCase
import com.belvevia.sdk.healthmanagement.management.usecase.GetGuidanceContentUseCase
import com.belvevia.sdk.healthmanagement.management.usecase.GetLaunchpadArticlesUseCase
import com.belvevia.sdk.healthmanagement.management.usecase.GetOnboardingQuestionsUseCase
import com.belvevia.sdk.healthmanagement.management.usecase.GetOnboardingUseCase
import com.belvevia.sdk.healthmanagement.management.usecase.AssociateWithPlanUseCase
import com.belvevia.sdk.healthmanagement.management.usecase.SubmitRatingUseCase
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
import com.belvevia.sdk.healthmanagement.mood.usecase.GetMoodSchemaUseCase
import com.belvevia.sdk.healthmanagement.reminders.domain.request.CreateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.DeleteReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.GetRemindersRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.UpdateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.usecase.CreateReminderUseCase
import com.belvevia.sdk.healthmanagement.reminders.usecase.DeleteReminderUseCase
import com.belvevia.sdk.healthmanagement.reminders.usecase.GetRemindersUseCase
import com.belvevia.sdk.healthmanagement.reminders.usecase.UpdateReminderUseCase

import javax.inject.Inject

/**
 * The injector must be able to provide all fourteen use case types. Each one must also be
 * assignable to the UseCase type that its accessor declares, or the override does not compile.
 */
internal class HealthManagementRxImpl @Inject constructor(
    private val getOnboardingUseCase: GetOnboardingUseCase,
    private val getOnboardingQuestionsUseCase: GetOnboardingQuestionsUseCase,
    private val associateWithPlanUseCase: AssociateWithPlanUseCase,
    private val getConditionsUseCase: GetConditionsUseCase,
    private val getRemindersUseCase: GetRemindersUseCase,
    private val createReminderUseCase: CreateReminderUseCase,
    private val updateReminderUseCase: UpdateReminderUseCase,
    private val deleteReminderUseCase: DeleteReminderUseCase,
    private val getGuidanceContentUseCase: GetGuidanceContentUseCase,
    private val getArticleUseCase: GetArticleUseCase,
    private val ratingUseCase: SubmitRatingUseCase,
    private val getBodyMetricsUseCase: GetBodyMetricsUseCase,
    private val launchpadArticlesUseCase: GetLaunchpadArticlesUseCase,
    private val getMoodSchemaUseCase: GetMoodSchemaUseCase
) : HealthManagementRxApi {
    /**
     * Returns the injected onboarding use case unchanged; no request is built or sent here.
     */
    override fun getOnboarding(): UseCase<GetOnboardingRequest, GetOnboardingStatus> {
        return getOnboardingUseCase
    }

    /**
     * Hands back the onboarding questions use case as the API types it.
     */
    override fun getOnboardingQuestions(): UseCase<GetOnboardingQuestionsRequest, GetOnboardingQuestionsStatus> {
        return getOnboardingQuestionsUseCase
    }

    /**
     * The matching status, AssociateWithPlanStatus, carries the plan id as a String in its Ready
     * case.
     */
    override fun associateWithPlan(): UseCase<AssociateWithPlanRequest, AssociateWithPlanStatus> {
        return associateWithPlanUseCase
    }

    /**
     * The conditions lookup use case is forwarded as is.
     */
    override fun getConditions(): UseCase<GetConditionsRequest, GetConditionsStatus> {
        return getConditionsUseCase
    }

    /**
     * This and the three reminder accessors after it each return a separate use case, one per
     * operation.
     */
    override fun getReminders(): UseCase<GetRemindersRequest, GetRemindersStatus> {
        return getRemindersUseCase
    }

    /**
     * Creating a reminder can end in InvalidSchedule, a status kept apart from Error in
     * CreateReminderStatus.
     */
    override fun createReminder(): UseCase<CreateReminderRequest, CreateReminderStatus> {
        return createReminderUseCase
    }

    override fun updateReminder(): UseCase<UpdateReminderRequest, UpdateReminderStatus> {
        return updateReminderUseCase
    }

    override fun deleteReminder(): UseCase<DeleteReminderRequest, DeleteReminderStatus> {
        return deleteReminderUseCase
    }

    /**
     * The guidance content use case comes from the management package, like most accessors here.
     */
    override fun getGuidanceContent(): UseCase<GetGuidanceContentRequest, GetGuidanceContentStatus> {
        return getGuidanceContentUseCase
    }

    override fun getArticle(): UseCase<GetArticleRequest, GetArticleStatus> {
        return getArticleUseCase
    }

    /**
     * The rating accessor is backed by SubmitRatingUseCase, so that class processes the rating
     * request.
     */
    override fun rateHealthManagement(): UseCase<HealthManagementRatingRequest, HealthManagementRatingStatus> {
        return ratingUseCase
    }

    override fun getBodyMetrics(): UseCase<GetBodyMetricsRequest, GetBodyMetricsStatus> {
        return getBodyMetricsUseCase
    }

    /**
     * Launchpad articles come from their own use case, separate from the single-article one
     * returned by getArticle.
     */
    override fun getLaunchpadArticles(): UseCase<GetLaunchpadArticlesRequest, GetLaunchpadArticlesStatus> {
        return launchpadArticlesUseCase
    }

    /**
     * The mood schema use case comes from the mood package, unlike the management and reminder use
     * cases above.
     */
    override fun getMoodSchema(): UseCase<GetMoodSchemaRequest, GetMoodSchemaStatus> {
        return getMoodSchemaUseCase
    }
}
