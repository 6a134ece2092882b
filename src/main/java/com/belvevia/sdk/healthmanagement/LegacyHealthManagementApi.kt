/*
 * Connects the reactive health-management use cases to callback-style output objects. Each public
 * method wraps its request in a one-item Observable and runs it through the matching transformer
 * from rxApi. It drops Loading statuses, keeps the first status that remains, and delivers it on
 * the main scheduler to a status handler wrapped in LegacyApiConsumer; stream errors go to
 * errorDispatcher together with the same output. A handler turns a status into a zero-argument
 * action: Ready reports data to the output, Error passes the carried throwable to errorDispatcher,
 * and Loading throws the shared loadingStateError. Each returned Disposable lets the caller cancel
 * the call.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.LegacyApiConsumer
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.healthmanagement.experimental.HealthManagementRxApi
import com.belvevia.sdk.healthmanagement.experimental.status.AssociateWithPlanStatus
import com.belvevia.sdk.healthmanagement.experimental.status.CreateReminderStatus
import com.belvevia.sdk.healthmanagement.experimental.status.DeleteReminderStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetArticleStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetBodyMetricsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetConditionsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetGuidanceContentStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetLaunchpadArticlesStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetMoodSchemaStatus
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
import io.reactivex.functions.Predicate
import javax.inject.Inject

/**
 * Injected with the rx use-case API, the error dispatcher that every method and handler reports
 * through, and the schedulers that move work to io and results to main. All fields are read-only,
 * and each call builds its own chain and handler, so one call keeps no state for the next.
 */
internal class LegacyHealthManagementApi @Inject constructor(
    private val rxApi: HealthManagementRxApi,
    val errorDispatcher: OutputErrorDispatcher,
    private val schedulers: RxJava2Schedulers,
) : HealthManagementApi {

    override fun associateWithPlan(
        request: AssociateWithPlanRequest,
        output: AssociateWithPlanOutput
    ): Disposable {
        // The order of steps matters. filter must come before take(1), or the first Loading status
        // would be taken and the call would end with no result. For a use case that emits Loading,
        // Loading, Ready, filter passes only Ready, and take(1) emits it and disposes upstream.
        // observeOn comes after take, so the consumer runs on main. subscribeOn moves the
        // subscription, and so the transformer's work, onto io wherever it sits, unless the
        // transformer switches schedulers itself.
        return Observable.just(request)
            .compose(rxApi.associateWithPlan())
            .filter(AssociateWithPlanNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(AssociateWithPlanStatusHandler(output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * Uses the associateWithPlan chain with the create-reminder transformer and predicate; this
     * handler is given this API object as well as the output.
     */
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

    /**
     * A delete returns no payload, so its Ready status only triggers onReminderDeleted through
     * DeleteReminderStatusHandler.
     */
    override fun deleteReminder(request: DeleteReminderRequest, output: DeleteReminderOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.deleteReminder())
            .filter(DeleteReminderNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(DeleteReminderStatusHandler(output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * Uses the same chain; a Ready status hands its article to onArticleReceived through
     * GetArticleStatusHandler.
     */
    override fun getArticle(request: GetArticleRequest, output: GetArticleOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.getArticle())
            .filter(GetArticleNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(GetArticleStatusHandler(output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * GetBodyMetricsNotLoadingPredicate lets only non-Loading body-metrics statuses reach take(1)
     * and the handler.
     */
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

    /**
     * Takes no request argument; the fixed GetConditionsRequest value is what gets emitted into
     * the transformer.
     */
    override fun getConditions(output: GetConditionsOutput): Disposable {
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

    /**
     * A Ready status delivers its content through onContentsFetched; an Error status and a stream
     * error both end at errorDispatcher.
     */
    override fun getGuidanceContent(request: GetGuidanceContentRequest, output: GetGuidanceContentOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.getGuidanceContent())
            .filter(GetGuidanceContentNotLoadingPredicate.instance)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(GetGuidanceContentStatusHandler(output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * Like getConditions, emits the fixed GetLaunchpadArticlesRequest value instead of a request
     * from the caller.
     */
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

    /**
     * Emits the fixed GetMoodSchemaRequest value; the mood schema handler gets this API object as
     * well as the output.
     */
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

    /**
     * The filter here is OnboardingNotLoadingPredicate passed as it stands, not through an
     * instance field; the rest of the chain is unchanged.
     */
    override fun getOnboarding(request: GetOnboardingRequest, output: GetOnboardingOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.getOnboarding())
            .filter(OnboardingNotLoadingPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(OnboardingStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * Same shape as getOnboarding, with the questions transformer, filter and handler.
     */
    override fun getOnboardingQuestions(
        request: GetOnboardingQuestionsRequest,
        output: GetOnboardingQuestionsOutput
    ): Disposable {
        return Observable.just(request)
            .compose(rxApi.getOnboardingQuestions())
            .filter(OnboardingQuestionsNotLoadingPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(OnboardingQuestionsStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * Emits the fixed GetRemindersRequest value, and ReminderLoadingFilter decides which reminder
     * statuses reach take(1).
     */
    override fun getReminders(output: GetRemindersOutput): Disposable {
        return Observable.just(GetRemindersRequest)
            .compose(rxApi.getReminders())
            .filter(ReminderLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(RemindersStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * Rating uses the same chain; RatingLoadingFilter decides which statuses reach take(1).
     */
    override fun rateHealthManagement(
        request: HealthManagementRatingRequest,
        output: HealthManagementRatingOutput
    ): Disposable {
        return Observable.just(request)
            .compose(rxApi.rateHealthManagement())
            .filter(RatingLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(RatingStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * Update filters with UpdateReminderLoadingFilter. If the returned Disposable is disposed
     * before a status arrives, the output receives nothing.
     */
    override fun updateReminder(request: UpdateReminderRequest, output: UpdateReminderOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.updateReminder())
            .filter(UpdateReminderLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                LegacyApiConsumer(UpdateReminderStatusHandler(this, output)),
                Consumer { error -> errorDispatcher.dispatch(error, output) }
            )
    }

    /**
     * One exception object is created per API instance and thrown by every Loading action. Its
     * stack trace is recorded when it is constructed, so it points here, not at the action that
     * throws it. A Loading action runs only if a Loading status gets past a chain's filter.
     */
    val loadingStateError = IllegalStateException("Loading state should not be passed to legacy API.")

    // Maps each status to the action that reports it to the output.
    internal inner class GetConditionsStatusHandler(
        private val output: GetConditionsOutput
    ) : (GetConditionsStatus) -> () -> Unit {
        // The when has no else branch, so every status type must be covered. The handler only
        // builds an action; nothing reaches the output until that action is invoked.
        override fun invoke(status: GetConditionsStatus): () -> Unit =
            when (status) {
                is GetConditionsStatus.Ready -> GetConditionsReadyAction(output, status)
                is GetConditionsStatus.Loading -> GetConditionsLoadingAction()
                is GetConditionsStatus.Error -> GetConditionsErrorAction(output, status)
            }

        // Throwing instead of reporting keeps a Loading status from ever reaching the output as a
        // result.
        private inner class GetConditionsLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        // Holds its own output and status references as constructor fields; output is the same
        // object the handler was built with.
        private inner class GetConditionsReadyAction(
            private val output: GetConditionsOutput,
            private val status: GetConditionsStatus.Ready
        ) : () -> Unit {
            override fun invoke() {
                output.onConditionsReceived(status.conditions)
            }
        }

        // Takes the throwable out of the Error status, so it is reported through the same
        // dispatcher as stream errors.
        private inner class GetConditionsErrorAction(
            private val output: GetConditionsOutput,
            private val status: GetConditionsStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    /**
     * Has no state, so the single companion instance is shared by every getConditions call.
     */
    internal class GetConditionsNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetConditionsNotLoadingPredicate()
        }

        /**
         * Returns false only for GetConditionsStatus.Loading; Ready, Error and any other
         * UseCaseStatus pass. For a stream of Loading then Error, the Error is the status that
         * take(1) keeps.
         */
        override fun test(it: UseCaseStatus): Boolean = it !is GetConditionsStatus.Loading
    }

    /**
     * Its companion instance is the filter in associateWithPlan; it rejects only
     * AssociateWithPlanStatus.Loading.
     */
    internal class AssociateWithPlanNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = AssociateWithPlanNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is AssociateWithPlanStatus.Loading
    }

    /**
     * An inner class, so its actions use the outer errorDispatcher and loadingStateError. They
     * read output from this handler instead of taking it as a parameter.
     */
    internal inner class AssociateWithPlanStatusHandler(
        private val output: AssociateWithPlanOutput
    ) : (AssociateWithPlanStatus) -> () -> Unit {
        /**
         * Ready carries the planId that is reported to onAssociatedWithPlan; Error carries the
         * throwable to dispatch.
         */
        override fun invoke(status: AssociateWithPlanStatus): () -> Unit =
            when (status) {
                is AssociateWithPlanStatus.Ready -> AssociateWithPlanReadyAction(status)
                is AssociateWithPlanStatus.Loading -> AssociateWithPlanLoadingAction()
                is AssociateWithPlanStatus.Error -> AssociateWithPlanErrorAction(status)
            }

        /**
         * Reached only if a Loading status gets past AssociateWithPlanNotLoadingPredicate; it
         * throws the shared exception.
         */
        private inner class AssociateWithPlanLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        /**
         * Captures the Ready status, so the planId it reports is the one from the status this
         * action was built for.
         */
        private inner class AssociateWithPlanReadyAction(
            private val status: AssociateWithPlanStatus.Ready
        ) : () -> Unit {
            override fun invoke() {
                output.onAssociatedWithPlan(status.planId)
            }
        }

        /**
         * Dispatches the captured throwable against the handler's output.
         */
        private inner class AssociateWithPlanErrorAction(
            private val status: AssociateWithPlanStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    /**
     * A new action is built for each status and captures it, so invoking the action later still
     * reports that same status.
     */
    internal inner class GetArticleStatusHandler(
        private val output: GetArticleOutput
    ) : (GetArticleStatus) -> () -> Unit {
        override fun invoke(status: GetArticleStatus): () -> Unit =
            when (status) {
                is GetArticleStatus.Ready -> GetArticleReadyAction(status)
                is GetArticleStatus.Loading -> GetArticleLoadingAction()
                is GetArticleStatus.Error -> GetArticleErrorAction(status)
            }

        /**
         * Throws the shared exception if a Loading article status reaches this handler.
         */
        private inner class GetArticleLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        /**
         * Passes the Ready status's article straight to onArticleReceived.
         */
        private inner class GetArticleReadyAction(
            private val status: GetArticleStatus.Ready
        ) : () -> Unit {
            override fun invoke() {
                output.onArticleReceived(status.article)
            }
        }

        /**
         * Reports the Error status's throwable through errorDispatcher with the article output.
         */
        private inner class GetArticleErrorAction(
            private val status: GetArticleStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    /**
     * Used by getArticle; only GetArticleStatus.Loading is rejected.
     */
    internal class GetArticleNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetArticleNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetArticleStatus.Loading
    }

    /**
     * Used by getGuidanceContent; any status that is not GetGuidanceContentStatus.Loading passes.
     */
    internal class GetGuidanceContentNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetGuidanceContentNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetGuidanceContentStatus.Loading
    }

    /**
     * Built for each call with that call's output, so the actions report only to the caller that
     * started the request.
     */
    internal inner class GetGuidanceContentStatusHandler(
        private val output: GetGuidanceContentOutput
    ) : (GetGuidanceContentStatus) -> () -> Unit {
        override fun invoke(status: GetGuidanceContentStatus): () -> Unit =
            when (status) {
                is GetGuidanceContentStatus.Ready -> GetGuidanceContentReadyAction(status)
                is GetGuidanceContentStatus.Loading -> GetGuidanceContentLoadingAction()
                is GetGuidanceContentStatus.Error -> GetGuidanceContentErrorAction(status)
            }

        /**
         * Throws the shared exception for a Loading guidance status.
         */
        private inner class GetGuidanceContentLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        /**
         * Ready delivers its content through onContentsFetched.
         */
        private inner class GetGuidanceContentReadyAction(
            private val status: GetGuidanceContentStatus.Ready
        ) : () -> Unit {
            override fun invoke() {
                output.onContentsFetched(status.content)
            }
        }

        /**
         * Error statuses go through errorDispatcher with the guidance output.
         */
        private inner class GetGuidanceContentErrorAction(
            private val status: GetGuidanceContentStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    /**
     * Used by getLaunchpadArticles to drop its Loading statuses before take(1).
     */
    internal class GetLaunchpadArticlesNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetLaunchpadArticlesNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetLaunchpadArticlesStatus.Loading
    }

    /**
     * Used by getMoodSchema; rejects only GetMoodSchemaStatus.Loading.
     */
    internal class GetMoodSchemaNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetMoodSchemaNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetMoodSchemaStatus.Loading
    }

    /**
     * Used by createReminder before take(1); any status that is not CreateReminderStatus.Loading
     * ends the call.
     */
    internal class CreateReminderNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = CreateReminderNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is CreateReminderStatus.Loading
    }

    /**
     * Used by deleteReminder; rejects only DeleteReminderStatus.Loading.
     */
    internal class DeleteReminderNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = DeleteReminderNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is DeleteReminderStatus.Loading
    }

    /**
     * Ready carries no data needed here, so DeleteReminderReadyAction takes no status.
     */
    internal inner class DeleteReminderStatusHandler(
        private val output: DeleteReminderOutput
    ) : (DeleteReminderStatus) -> () -> Unit {
        /**
         * Maps delete statuses to actions; only Error needs the status itself.
         */
        override fun invoke(status: DeleteReminderStatus): () -> Unit =
            when (status) {
                is DeleteReminderStatus.Ready -> DeleteReminderReadyAction()
                is DeleteReminderStatus.Loading -> DeleteReminderLoadingAction()
                is DeleteReminderStatus.Error -> DeleteReminderErrorAction(status)
            }

        /**
         * Throws the shared exception for a Loading delete status.
         */
        private inner class DeleteReminderLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        /**
         * Reports the deletion with no arguments.
         */
        private inner class DeleteReminderReadyAction : () -> Unit {
            override fun invoke() {
                output.onReminderDeleted()
            }
        }

        /**
         * Dispatches the Error status's throwable against the delete output.
         */
        private inner class DeleteReminderErrorAction(
            private val status: DeleteReminderStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    /**
     * Used by getBodyMetrics; a Loading status is dropped, and any other status ends the call
     * through take(1).
     */
    internal class GetBodyMetricsNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetBodyMetricsNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetBodyMetricsStatus.Loading
    }
}
