package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.LegacyApiConsumer
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.healthmanagement.experimental.HealthManagementRxApi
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
import com.belvevia.sdk.healthmanagement.management.domain.request.GetConditionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetGuidanceContentRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetLaunchpadArticlesRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingQuestionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.HealthManagementRatingRequest
import com.belvevia.sdk.healthmanagement.mood.domain.output.GetMoodSchemaOutput
import com.belvevia.sdk.healthmanagement.mood.domain.request.GetMoodSchemaRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.output.CreateReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.DeleteReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.GetRemindersOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.UpdateReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.request.CreateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.DeleteReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.GetRemindersRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.UpdateReminderRequest

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * Adapts the Rx API to callback-style outputs. Each call returns a Disposable; disposing it stops
 * any further delivery to the output.
 */
internal class LegacyHealthManagementApi @Inject constructor(
    private val rxApi: HealthManagementRxApi,
    private val errorDispatcher: OutputErrorDispatcher,
    private val schedulers: RxJava2Schedulers,
) : HealthManagementApi {

    override fun associateWithPlan(
        request: AssociateWithPlanRequest,
        output: AssociateWithPlanOutput
    ): Disposable {
        // The composed transformer can emit more than one state per request. The filter drops the
        // loading states, and take(1) completes on the first state that remains, disposing the
        // upstream, so the handler runs at most once. subscribeOn affects the whole chain wherever
        // it sits, so the emission and the transformer's work start on the io scheduler. observeOn
        // moves only what follows it, so the handler and the error dispatch run on the main
        // thread.
        return Observable.just(request)
            .compose(rxApi.associateWithPlan())
            .filter(AssociateWithPlanNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(AssociateWithPlanStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun createReminder(request: CreateReminderRequest, output: CreateReminderOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.createReminder())
            .filter(CreateReminderNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(CreateReminderStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun deleteReminder(request: DeleteReminderRequest, output: DeleteReminderOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.deleteReminder())
            .filter(DeleteReminderNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(DeleteReminderStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getArticle(request: GetArticleRequest, output: GetArticleOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.getArticle())
            .filter(GetArticleNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(GetArticleStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getBodyMetrics(request: GetBodyMetricsRequest, output: GetBodyMetricsOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.getBodyMetrics())
            .filter(GetBodyMetricsNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(BodyMetricsStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getConditions(output: GetConditionsOutput): Disposable {
        // There is no request parameter. The GetConditionsRequest object itself is emitted as the
        // single value, as with the other parameterless calls below.
        return Observable.just(GetConditionsRequest)
            .compose(rxApi.getConditions())
            .filter(GetConditionsNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(ConditionsStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getGuidanceContent(request: GetGuidanceContentRequest, output: GetGuidanceContentOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.getGuidanceContent())
            .filter(GetGuidanceContentNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(GetGuidanceContentStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getLaunchpadArticles(output: GetLaunchpadArticlesOutput): Disposable {
        return Observable.just(GetLaunchpadArticlesRequest)
            .compose(rxApi.getLaunchpadArticles())
            .filter(GetLaunchpadArticlesNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(LaunchpadArticlesStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getMoodSchema(output: GetMoodSchemaOutput): Disposable {
        return Observable.just(GetMoodSchemaRequest)
            .compose(rxApi.getMoodSchema())
            .filter(GetMoodSchemaNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(MoodSchemaStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getOnboarding(request: GetOnboardingRequest, output: GetOnboardingOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.getOnboarding())
            .filter(OnboardingNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(OnboardingStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getOnboardingQuestions(
        request: GetOnboardingQuestionsRequest,
        output: GetOnboardingQuestionsOutput
    ): Disposable {
        return Observable.just(request)
            .compose(rxApi.getOnboardingQuestions())
            .filter(OnboardingQuestionsNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(OnboardingQuestionsStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun getReminders(output: GetRemindersOutput): Disposable {
        // This filter has a different name from the NotLoadingPredicate filters but sits in the
        // same place. Whatever state it passes first is the only one RemindersStatusHandler will
        // see.
        return Observable.just(GetRemindersRequest)
            .compose(rxApi.getReminders())
            .filter(ReminderLoadingFilter.INSTANCE)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(RemindersStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun rateHealthManagement(
        request: HealthManagementRatingRequest,
        output: HealthManagementRatingOutput
    ): Disposable {
        return Observable.just(request)
            .compose(rxApi.rateHealthManagement())
            .filter(RatingLoadingFilter.INSTANCE)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(RatingStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    override fun updateReminder(request: UpdateReminderRequest, output: UpdateReminderOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.updateReminder())
            .filter(UpdateReminderLoadingFilter.INSTANCE)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(UpdateReminderStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    private val loadingStateError = IllegalStateException("Loading state should not be passed to legacy API.")
}
