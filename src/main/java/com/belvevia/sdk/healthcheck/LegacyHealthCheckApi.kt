/*
 * Adapts the callback-style health check API to the Rx use cases. Most calls wrap a request in a
 * one-item Observable and pass it through the matching HealthCheckRxApi transformer. They drop
 * Loading statuses, keep the first remaining status and hand it to a mapper on the main()
 * scheduler. Each mapper turns that status into a lambda that calls the caller's output: Ready
 * reaches a success callback, while Error statuses and errors signalled by the stream reach
 * OutputErrorDispatcher. getConditionDetails and getInitialHealthCheckFlows skip Rx and run
 * interactors looked up by class in injected provider maps.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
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
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckActionsRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckCategoriesRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckCategoryRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckConversationStatusRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthSummaryRequest
import com.belvevia.sdk.healthcheck.domain.request.HealthCheckRatingRequest
import com.belvevia.sdk.healthcheck.domain.request.PostActionsFeedbackRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlowsStatus
import com.belvevia.sdk.healthcheck.domain.response.Status
import com.belvevia.sdk.healthcheck.experimental.HealthCheckRxApi
import com.belvevia.sdk.healthcheck.experimental.status.GetActionsFeedbackStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckActionsStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckCategoriesStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckCategoryStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckConversationStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthSummaryStatus
import com.belvevia.sdk.healthcheck.experimental.status.HealthCheckRatingStatus
import com.belvevia.sdk.healthcheck.experimental.status.PostActionsFeedbackStatus
import com.belvevia.sdk.healthcheck.interactors.GetConditionDetailsInteractor
import com.belvevia.sdk.healthcheck.interactors.GetInitialHealthCheckFlowsInteractor
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider

/**
 * The two provider maps are read only by the non-Rx methods, and each lookup calls get() at call
 * time rather than at construction. The nested mappers reach outputErrorDispatcher and
 * loadingException through the api instance they are given.
 */
internal class LegacyHealthCheckApi @Inject constructor(
        private val interactorProviderMap: Map<Class<*>, @JvmSuppressWildcards Provider<Interactor<out Request, out Output>>>,
        private val noArgInteractorProviderMap: Map<Class<*>, @JvmSuppressWildcards Provider<NoArgInteractor<out Output>>>,
        private val babyLog: BabyLog,
        private val healthCheckRxApi: HealthCheckRxApi,
        private val outputErrorDispatcher: OutputErrorDispatcher,
        private val rxJava2Schedulers: RxJava2Schedulers) : HealthCheckApi {

    /**
     * Logs the request, then looks up the provider for GetConditionDetailsInteractor. getValue
     * throws NoSuchElementException if the map has no such key. The unchecked cast to
     * Interactor<Request, Output> lets the typed request and output pass to execute, which
     * supplies the returned Disposable.
     */
    override fun getConditionDetails(request: GetConditionDetailsRequest,
                                     output: GetConditionDetailsOutput): Disposable {
        babyLog.d("Executing healthcheck sdk usecase with request object %s", request.toString())
        return (interactorProviderMap.getValue(GetConditionDetailsInteractor::class.java).get()
                as Interactor<Request, Output>).execute(
                request,
                output
        )
    }

    /**
     * Copies types, categories and fields into the Rx request type. Example: if the use case emits
     * Loading, Loading, Ready, the filter drops both Loading values and take(1) passes Ready and
     * completes. The output then gets onHealthCategoriesFetched once, and anything emitted
     * afterwards is ignored.
     */
    override fun getHealthCategories(request: GetHealthCategoriesRequest, output: GetHealthCategoriesOutput): Disposable {
        // Built before subscribing and captured by the onNext lambda; mapper(it) returns a
        // callback and invoke() runs it at once.
        val mapper = HealthCategoriesMapper(this, output)
        // subscribeOn puts subscription and the upstream use case on io() even though it comes
        // after observeOn. observeOn moves the passed status, the mapper and the output callbacks
        // onto main(). An error signalled by the stream, rather than an Error status, goes to the
        // second lambda.
        return Observable
                .just(
                        GetHealthCheckCategoriesRequest(
                                request.types,
                                request.categories,
                                request.fields
                        )
                )
                .compose(healthCheckRxApi.getHealthCategories())
                .filter(NotLoadingCategoriesPredicate)
                .take(1)
                .observeOn(rxJava2Schedulers.main())
                .subscribeOn(rxJava2Schedulers.io())
                .subscribe(
                        { mapper(it).invoke() },
                        { throwable -> outputErrorDispatcher.dispatch(throwable, output) }
                )
    }

    /**
     * Same pipeline as getHealthCategories, built from categoryId and fields; only the first
     * non-Loading status reaches the output.
     */
    override fun getHealthCategory(request: GetHealthCategoryRequest, output: GetHealthCategoryOutput): Disposable {
        val mapper = HealthCategoryMapper(this, output)
        return Observable
                .just(GetHealthCheckCategoryRequest(request.categoryId, request.fields))
                .compose(healthCheckRxApi.getHealthCategory())
                .filter(NotLoadingCategoryPredicate)
                .take(1)
                .observeOn(rxJava2Schedulers.main())
                .subscribeOn(rxJava2Schedulers.io())
                .subscribe(
                        { mapper(it).invoke() },
                        { error -> outputErrorDispatcher.dispatch(error, output) })
    }

    /**
     * Takes no request from the caller and emits a fresh GetHealthCheckConversationStatusRequest.
     * A Ready status is split by dispatchConversationStatus into one of four output callbacks.
     */
    override fun getHealthCheckConversationStatus(output: GetHealthCheckConversationStatusOutput): Disposable {
        val mapper = ConversationStatusMapper(this, output)
        return Observable
                .just(GetHealthCheckConversationStatusRequest())
                .compose(healthCheckRxApi.getHealthCheckConversationStatus())
                .filter(NotLoadingConversationStatusPredicate)
                .take(1)
                .observeOn(rxJava2Schedulers.main())
                .subscribeOn(rxJava2Schedulers.io())
                .subscribe(
                        { mapper(it).invoke() },
                        { error -> outputErrorDispatcher.dispatch(error, output) })
    }

    /**
     * GetHealthSummaryRequest is used as an object rather than constructed, so every call emits
     * the same instance.
     */
    override fun getHealthSummary(output: GetHealthSummaryOutput): Disposable {
        val mapper = HealthSummaryMapper(this, output)
        return Observable
                .just(GetHealthSummaryRequest)
                .compose(healthCheckRxApi.getHealthSummary())
                .filter(NotLoadingHealthSummaryPredicate)
                .take(1)
                .observeOn(rxJava2Schedulers.main())
                .subscribeOn(rxJava2Schedulers.io())
                .subscribe(
                        { mapper(it).invoke() },
                        { error -> outputErrorDispatcher.dispatch(error, output) })
    }

    /**
     * Emits an empty GetHealthCheckActionsRequest; a Ready status delivers its actions to
     * onHealthcheckActionsReceived.
     */
    override fun getHealthcheckActions(output: GetHealthcheckActionsOutput): Disposable {
        val mapper = HealthcheckActionsMapper(this, output)
        return Observable
                .just(GetHealthCheckActionsRequest())
                .compose(healthCheckRxApi.getHealthcheckActions())
                .filter(NotLoadingActionsPredicate)
                .take(1)
                .observeOn(rxJava2Schedulers.main())
                .subscribeOn(rxJava2Schedulers.io())
                .subscribe(
                        { mapper(it).invoke() },
                        { outputErrorDispatcher.dispatch(it, output) })
    }

    /**
     * The caller's request goes to the use case unchanged, with no conversion into an Rx request
     * type as in getHealthCategories.
     */
    override fun getHealthcheckActionsFeedback(request: GetActionsFeedbackRequest,
                                               output: GetActionsFeedbackOutput): Disposable {
        val mapper = ActionsFeedbackMapper(this, output)
        return Observable
                .just(request)
                .compose(healthCheckRxApi.getHealthcheckActionsFeedback())
                .filter(NotLoadingActionsFeedbackPredicate)
                .take(1)
                .observeOn(rxJava2Schedulers.main())
                .subscribeOn(rxJava2Schedulers.io())
                .subscribe(
                        { mapper(it).invoke() },
                        { outputErrorDispatcher.dispatch(it, output) })
    }

    /**
     * Works like getConditionDetails but uses the no-arg map. It logs the output, looks up
     * GetInitialHealthCheckFlowsInteractor (NoSuchElementException if the key is absent) and lets
     * execute produce the Disposable.
     */
    override fun getInitialHealthCheckFlows(output: GetInitialHealthCheckFlowsOutput): Disposable {
        babyLog.d("Executing healthcheck sdk no arg usecase with output %s", output.toString())
        return (noArgInteractorProviderMap.getValue(GetInitialHealthCheckFlowsInteractor::class.java).get()
                as NoArgInteractor<Output>)
                .execute(output)
    }

    /**
     * The rating request passes unchanged. Because NotLoadingRatingPredicate removes Loading
     * first, the mapper's throwing Loading branch is not reached through this chain.
     */
    override fun rateHealthCheck(request: HealthCheckRatingRequest, output: HealthCheckRatingOutput): Disposable {
        val mapper = HealthCheckRatingMapper(this, output)
        return Observable
                .just(request)
                .compose(healthCheckRxApi.rateHealthCheck())
                .filter(NotLoadingRatingPredicate)
                .take(1)
                .observeOn(rxJava2Schedulers.main())
                .subscribeOn(rxJava2Schedulers.io())
                .subscribe(
                        { mapper(it).invoke() },
                        { outputErrorDispatcher.dispatch(it, output) }
                )
    }

    /**
     * A successful save reports through onActionsFeedbackSaved with no payload; Error statuses and
     * stream errors both reach the dispatcher.
     */
    override fun saveHealthcheckActionsFeedback(request: PostActionsFeedbackRequest,
                                                output: PostActionsFeedbackOutput): Disposable {
        val mapper = PostActionsFeedbackMapper(this, output)
        return Observable
                .just(request)
                .compose(healthCheckRxApi.saveHealthcheckActionsFeedback())
                .filter(NotLoadingPostFeedbackPredicate)
                .take(1)
                .observeOn(rxJava2Schedulers.main())
                .subscribeOn(rxJava2Schedulers.io())
                .subscribe(
                        { mapper(it).invoke() },
                        { outputErrorDispatcher.dispatch(it, output) }
                )
    }

    companion object {
        /**
         * Kept in the companion so the nested ConversationStatusMapper can call it without an api
         * instance. IN_PROGRESS and NOT_STARTED pass status.conversationId along; COMPLETED and
         * NOT_SENT pass nothing.
         */
        private fun dispatchConversationStatus(status: HealthCheckFlowsStatus,
                                               output: GetHealthCheckConversationStatusOutput) {
            when (status.status) {
                Status.COMPLETED -> output.onCompleted()
                Status.IN_PROGRESS -> output.onProgress(status.conversationId)
                Status.NOT_STARTED -> output.onNotStarted(status.conversationId)
                Status.NOT_SENT -> output.onNotSent()
            }
        }
    }

    /**
     * Created once per api instance and reused, so each throw carries the stack trace captured at
     * construction; only HealthCheckRatingMapper throws it. If it is thrown inside a subscribe
     * onNext lambda, RxJava disposes that subscription and routes the exception to its error
     * lambda, which dispatches it to the output.
     */
    private val loadingException = IllegalStateException(
        "Loading state should not be passed to legacy API."
    )

    // Each mapper turns a use case status into the callback that reports it to the legacy output.
    private class HealthCategoriesMapper(private val legacyApi: LegacyHealthCheckApi,
                                         private val output: GetHealthCategoriesOutput)
        : (GetHealthCheckCategoriesStatus) -> (() -> Unit) {

        // The when must be exhaustive because its value is returned, so a new status subtype fails
        // compilation until this branch list handles it. Loading yields a no-op even though the
        // upstream filter already removes it. Error dispatches the status's throwable through the
        // api's dispatcher.
        override fun invoke(status: GetHealthCheckCategoriesStatus): () -> Unit {
            return when (status) {
                is GetHealthCheckCategoriesStatus.Ready -> { ->
                    output.onHealthCategoriesFetched(status.healthCategories)
                }
                is GetHealthCheckCategoriesStatus.Loading -> { -> Unit }
                is GetHealthCheckCategoriesStatus.Error -> { ->
                    legacyApi.outputErrorDispatcher.dispatch(status.throwable, output)
                }
            }
        }
    }

    private class HealthCategoryMapper(private val legacyApi: LegacyHealthCheckApi,
                                       private val output: GetHealthCategoryOutput)
        : (GetHealthCheckCategoryStatus) -> (() -> Unit) {

        override fun invoke(status: GetHealthCheckCategoryStatus): () -> Unit {
            return when (status) {
                is GetHealthCheckCategoryStatus.Ready -> { ->
                    output.onHealthCategoryFetched(status.healthCategory)
                }
                // Compared by equality rather than by is, unlike the Loading branches of the
                // categories, conversation status, summary and rating mappers.
                GetHealthCheckCategoryStatus.Loading -> { -> Unit }
                is GetHealthCheckCategoryStatus.Error -> { ->
                    legacyApi.outputErrorDispatcher.dispatch(status.throwable, output)
                }
            }
        }
    }

    private class ConversationStatusMapper(private val legacyApi: LegacyHealthCheckApi,
                                           private val output: GetHealthCheckConversationStatusOutput)
        : (GetHealthCheckConversationStatus) -> (() -> Unit) {

        /**
         * Ready carries a HealthCheckFlowsStatus that dispatchConversationStatus turns into one
         * output callback; Loading does nothing.
         */
        override fun invoke(status: GetHealthCheckConversationStatus): () -> Unit {
            return when (status) {
                is GetHealthCheckConversationStatus.Ready -> { ->
                    dispatchConversationStatus(status.status, output)
                }
                is GetHealthCheckConversationStatus.Loading -> { -> Unit }
                is GetHealthCheckConversationStatus.Error -> { ->
                    legacyApi.outputErrorDispatcher.dispatch(status.throwable, output)
                }
            }
        }
    }

    private class HealthSummaryMapper(private val legacyApi: LegacyHealthCheckApi,
                                      private val output: GetHealthSummaryOutput)
        : (GetHealthSummaryStatus) -> (() -> Unit) {

        /**
         * Ready passes healthSummary to the output; Error takes the same dispatcher path as errors
         * signalled by the stream.
         */
        override fun invoke(status: GetHealthSummaryStatus): () -> Unit {
            return when (status) {
                is GetHealthSummaryStatus.Ready -> { ->
                    output.onHealthSummaryFetched(status.healthSummary)
                }
                is GetHealthSummaryStatus.Loading -> { -> Unit }
                is GetHealthSummaryStatus.Error -> { ->
                    legacyApi.outputErrorDispatcher.dispatch(status.throwable, output)
                }
            }
        }
    }

    private class HealthcheckActionsMapper(private val legacyApi: LegacyHealthCheckApi,
                                           private val output: GetHealthcheckActionsOutput)
        : (GetHealthCheckActionsStatus) -> (() -> Unit) {

        /**
         * Ready hands its actions list to the output; Loading is matched by equality and produces
         * a no-op.
         */
        override fun invoke(status: GetHealthCheckActionsStatus): () -> Unit {
            return when (status) {
                is GetHealthCheckActionsStatus.Ready -> { ->
                    output.onHealthcheckActionsReceived(status.actions)
                }
                GetHealthCheckActionsStatus.Loading -> { -> Unit }
                is GetHealthCheckActionsStatus.Error -> { ->
                    legacyApi.outputErrorDispatcher.dispatch(status.throwable, output)
                }
            }
        }
    }

    private class ActionsFeedbackMapper(private val legacyApi: LegacyHealthCheckApi,
                                        private val output: GetActionsFeedbackOutput)
        : (GetActionsFeedbackStatus) -> (() -> Unit) {

        /**
         * Ready passes actionsFeedback to onActionsFeedbackFetched; Error goes to the shared
         * dispatcher with this mapper's output.
         */
        override fun invoke(status: GetActionsFeedbackStatus): () -> Unit {
            return when (status) {
                is GetActionsFeedbackStatus.Ready -> { ->
                    output.onActionsFeedbackFetched(status.actionsFeedback)
                }
                GetActionsFeedbackStatus.Loading -> { -> Unit }
                is GetActionsFeedbackStatus.Error -> { ->
                    legacyApi.outputErrorDispatcher.dispatch(status.throwable, output)
                }
            }
        }
    }

    private class HealthCheckRatingMapper(private val legacyApi: LegacyHealthCheckApi,
                                          private val output: HealthCheckRatingOutput)
        : (HealthCheckRatingStatus) -> (() -> Unit) {

        /**
         * Unlike the other mappers, Loading produces a lambda that throws loadingException when
         * invoked. In rateHealthCheck's subscriber that throw would reach the error lambda and the
         * dispatcher instead of being ignored.
         */
        override fun invoke(status: HealthCheckRatingStatus): () -> Unit {
            return when (status) {
                is HealthCheckRatingStatus.Ready -> { -> output.onHealthCheckRatingComplete() }
                is HealthCheckRatingStatus.Loading -> { -> throw legacyApi.loadingException }
                is HealthCheckRatingStatus.Error -> { ->
                    legacyApi.outputErrorDispatcher.dispatch(status.throwable, output)
                }
            }
        }
    }

    private class PostActionsFeedbackMapper(private val legacyApi: LegacyHealthCheckApi,
                                            private val output: PostActionsFeedbackOutput)
        : (PostActionsFeedbackStatus) -> (() -> Unit) {

        /**
         * Ready carries no data and maps to onActionsFeedbackSaved; Loading is a no-op and Error
         * goes to the dispatcher.
         */
        override fun invoke(status: PostActionsFeedbackStatus): () -> Unit {
            return when (status) {
                is PostActionsFeedbackStatus.Ready -> { -> output.onActionsFeedbackSaved() }
                PostActionsFeedbackStatus.Loading -> { -> Unit }
                is PostActionsFeedbackStatus.Error -> { ->
                    legacyApi.outputErrorDispatcher.dispatch(status.throwable, output)
                }
            }
        }
    }
}
