/*
 * Adapts reactive patient-metric use cases to a callback-style API. Each public method wraps its
 * request in a one-item Observable and runs it through the matching transformer from
 * patientMetricsRxApi. It then drops Loading statuses, keeps the first remaining status and turns
 * that status into a single call on the caller's output object. Work is subscribed on the io
 * scheduler and results arrive on the main scheduler. Error statuses and stream errors both go
 * through outputErrorDispatcher with the same output, and the returned Disposable lets the caller
 * cancel before any callback fires.
 */
package com.belvevia.sdk.patientmetrics

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.core.usecase.subscribeAsLegacyApi
import com.belvevia.sdk.patientmetrics.domain.output.AddPatientMetricDataPointsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricDataPointsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricsAggregationsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetValidicRegistrationsOutput
import com.belvevia.sdk.patientmetrics.domain.request.AddPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsAggregationsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetValidicRegistrationsRequest
import com.belvevia.sdk.patientmetrics.experimental.PatientMetricsRxApi
import com.belvevia.sdk.patientmetrics.experimental.status.AddPatientMetricDataPointsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricDataPointsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricsAggregationsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetValidicRegistrationsStatus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import javax.inject.Inject

/**
 * Keeps no per-call state: each method builds its own chain from the three injected collaborators,
 * and the predicate objects below are stateless singletons shared by every call.
 */
internal class PatientMetricsApiImpl @Inject constructor(
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher,
    private val patientMetricsRxApi: PatientMetricsRxApi
) : PatientMetricsApi {

    // Loading statuses are filtered out before subscribing, so reaching one is a programming error.
    private val loadingStateError = IllegalStateException("Loading state should not be passed to legacy API.")

    /**
     * Reports success with no payload through onPatientMetricDataPointsAdded, and is the only
     * method here with an InvalidData outcome, which maps to onInvalidData.
     */
    override fun addPatientMetricDataPoints(
        request: AddPatientMetricDataPointsRequest,
        output: AddPatientMetricDataPointsOutput
    ): Disposable {
        // Order matters here. filter sits before take(1) so a Loading status is skipped rather
        // than becoming the one item taken, which would reach the Loading branch and throw
        // loadingStateError. For example, Loading, Loading, Ready yields exactly one
        // onPatientMetricDataPointsAdded call. observeOn(main) moves the callback to the main
        // scheduler, and subscribeOn(io) starts the subscription, and so the transformer's
        // upstream work, on io wherever it sits in the chain. Each when branch yields a lambda for
        // subscribeAsLegacyApi rather than calling output directly.
        return Observable.just(request)
            .compose(patientMetricsRxApi.addPatientMetricDataPoints())
            .filter(NotLoadingAddDataPointsPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(subscribeAsLegacyApi { status ->
                when (status) {
                    is AddPatientMetricDataPointsStatus.Ready -> {
                        { output.onPatientMetricDataPointsAdded() }
                    }
                    is AddPatientMetricDataPointsStatus.Loading -> {
                        { throw loadingStateError }
                    }
                    is AddPatientMetricDataPointsStatus.Error -> {
                        { outputErrorDispatcher.dispatch(status.throwable, output) }
                    }
                    is AddPatientMetricDataPointsStatus.InvalidData -> {
                        { output.onInvalidData() }
                    }
                }
            }, Consumer { e -> outputErrorDispatcher.dispatch(e, output) })
    }

    /**
     * Same chain as addPatientMetricDataPoints; a Ready status carries the single patientMetric
     * handed to onPatientMetricFetched.
     */
    override fun getPatientMetric(request: GetPatientMetricRequest, output: GetPatientMetricOutput): Disposable {
        // If the stream completes without any non-Loading status, take(1) emits nothing and no
        // output callback runs, since subscribe is given no completion handler.
        return Observable.just(request)
            .compose(patientMetricsRxApi.getPatientMetric())
            .filter(NotLoadingMetricPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(subscribeAsLegacyApi { status ->
                when (status) {
                    is GetPatientMetricStatus.Ready -> {
                        { output.onPatientMetricFetched(status.patientMetric) }
                    }
                    is GetPatientMetricStatus.Loading -> {
                        { throw loadingStateError }
                    }
                    is GetPatientMetricStatus.Error -> {
                        { outputErrorDispatcher.dispatch(status.throwable, output) }
                    }
                }
            }, Consumer { e -> outputErrorDispatcher.dispatch(e, output) })
    }

    /**
     * Delivers the data points for the request through onPatientMetricDataPointsFetched; its
     * Loading and Error branches behave as in the other getters.
     */
    override fun getPatientMetricDataPoints(
        request: GetPatientMetricDataPointsRequest,
        output: GetPatientMetricDataPointsOutput
    ): Disposable {
        // Disposing the returned Disposable before the first non-Loading status arrives stops the
        // chain, so the output then receives no callback at all.
        return Observable.just(request)
            .compose(patientMetricsRxApi.getPatientMetricDataPoints())
            .filter(NotLoadingDataPointsPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(subscribeAsLegacyApi { status ->
                when (status) {
                    is GetPatientMetricDataPointsStatus.Ready -> {
                        { output.onPatientMetricDataPointsFetched(status.patientMetricDataPoints) }
                    }
                    is GetPatientMetricDataPointsStatus.Loading -> {
                        { throw loadingStateError }
                    }
                    is GetPatientMetricDataPointsStatus.Error -> {
                        { outputErrorDispatcher.dispatch(status.throwable, output) }
                    }
                }
            }, Consumer { e -> outputErrorDispatcher.dispatch(e, output) })
    }

    /**
     * Takes no request from the caller; every call sends a new GetPatientMetricsRequest built with
     * no arguments.
     */
    override fun getPatientMetrics(output: GetPatientMetricsOutput): Disposable {
        // An Error status and an error thrown inside the stream both end in
        // outputErrorDispatcher.dispatch with this output, so the caller sees a single error path
        // for both.
        return Observable.just(GetPatientMetricsRequest())
            .compose(patientMetricsRxApi.getPatientMetrics())
            .filter(NotLoadingMetricsPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(subscribeAsLegacyApi { status ->
                when (status) {
                    is GetPatientMetricsStatus.Ready -> {
                        { output.onPatientMetricsFetched(status.patientMetrics) }
                    }
                    is GetPatientMetricsStatus.Loading -> {
                        { throw loadingStateError }
                    }
                    is GetPatientMetricsStatus.Error -> {
                        { outputErrorDispatcher.dispatch(status.throwable, output) }
                    }
                }
            }, Consumer { e -> outputErrorDispatcher.dispatch(e, output) })
    }

    /**
     * Ready passes status.patientMetricDataPoints to onPatientMetricsAggregationsFetched. The
     * operator order matches the other methods even though the chain is written on fewer lines.
     */
    override fun getPatientMetricsAggregations(
        request: GetPatientMetricsAggregationsRequest, output: GetPatientMetricsAggregationsOutput
    ): Disposable {
        return Observable.just(request).compose(patientMetricsRxApi.getPatientMetricsAggregations())
            .filter(NotLoadingAggregationsPredicate).take(1).observeOn(schedulers.main())
            .subscribeOn(schedulers.io()).subscribe(subscribeAsLegacyApi { status ->
                when (status) {
                    is GetPatientMetricsAggregationsStatus.Ready -> {
                        { output.onPatientMetricsAggregationsFetched(status.patientMetricDataPoints) }
                    }
                    is GetPatientMetricsAggregationsStatus.Loading -> {
                        { throw loadingStateError }
                    }
                    is GetPatientMetricsAggregationsStatus.Error -> {
                        { outputErrorDispatcher.dispatch(status.throwable, output) }
                    }
                }
            }, Consumer { e -> outputErrorDispatcher.dispatch(e, output) })
    }

    /**
     * Like getPatientMetrics, builds its own empty GetValidicRegistrationsRequest and reports
     * status.validicRegistrations through onValidicRegistrationsFetched.
     */
    override fun getValidicRegistrations(output: GetValidicRegistrationsOutput): Disposable {
        return Observable.just(GetValidicRegistrationsRequest())
            .compose(patientMetricsRxApi.getValidicRegistrations())
            .filter(NotLoadingValidicRegistrationsPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(subscribeAsLegacyApi { status ->
                when (status) {
                    is GetValidicRegistrationsStatus.Ready -> {
                        { output.onValidicRegistrationsFetched(status.validicRegistrations) }
                    }
                    is GetValidicRegistrationsStatus.Loading -> {
                        { throw loadingStateError }
                    }
                    is GetValidicRegistrationsStatus.Error -> {
                        { outputErrorDispatcher.dispatch(status.throwable, output) }
                    }
                }
            }, Consumer { e -> outputErrorDispatcher.dispatch(e, output) })
    }

    /**
     * Each predicate accepts any UseCaseStatus and rejects only one use case's Loading type, so a
     * status from another use case would pass. Each chain is therefore paired with the predicate
     * for its own status type; this one serves getPatientMetric.
     */
    private object NotLoadingMetricPredicate : Predicate<UseCaseStatus> {
        private fun isNotLoading(it: UseCaseStatus) = it !is GetPatientMetricStatus.Loading
        /**
         * Returning true keeps the item in the stream, so only the Loading instance is dropped.
         */
        override fun test(t: UseCaseStatus) = isNotLoading(t)
    }

    /**
     * Serves getPatientMetricDataPoints, dropping only GetPatientMetricDataPointsStatus.Loading.
     */
    private object NotLoadingDataPointsPredicate : Predicate<UseCaseStatus> {
        private fun isNotLoading(it: UseCaseStatus) = it !is GetPatientMetricDataPointsStatus.Loading
        override fun test(t: UseCaseStatus) = isNotLoading(t)
    }

    /**
     * Serves addPatientMetricDataPoints; both InvalidData and Error pass through to the handler.
     */
    private object NotLoadingAddDataPointsPredicate : Predicate<UseCaseStatus> {
        private fun isNotLoading(it: UseCaseStatus) = it !is AddPatientMetricDataPointsStatus.Loading
        override fun test(t: UseCaseStatus) = isNotLoading(t)
    }

    /**
     * Serves getPatientMetricsAggregations.
     */
    private object NotLoadingAggregationsPredicate : Predicate<UseCaseStatus> {
        private fun isNotLoading(it: UseCaseStatus) = it !is GetPatientMetricsAggregationsStatus.Loading
        override fun test(t: UseCaseStatus) = isNotLoading(t)
    }

    /**
     * Serves getPatientMetrics.
     */
    private object NotLoadingMetricsPredicate : Predicate<UseCaseStatus> {
        private fun isNotLoading(it: UseCaseStatus) = it !is GetPatientMetricsStatus.Loading
        override fun test(t: UseCaseStatus) = isNotLoading(t)
    }

    /**
     * Serves getValidicRegistrations.
     */
    private object NotLoadingValidicRegistrationsPredicate : Predicate<UseCaseStatus> {
        private fun isNotLoading(it: UseCaseStatus) = it !is GetValidicRegistrationsStatus.Loading
        override fun test(t: UseCaseStatus) = isNotLoading(t)
    }
}
