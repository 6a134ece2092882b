/*
 * Turns a stream of data point requests into a stream of status values for one metric. Each
 * request starts a gateway fetch over the requested end-time window. That fetch appears first as
 * Loading, then as Ready with the points, or as Error if it fails.
 */
package com.belvevia.sdk.patientmetrics.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricDataPointsStatus
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import io.reactivex.Observable
import javax.inject.Inject

@Suppress("DEPRECATION")
class GetPatientMetricDataPointsUseCase @Inject constructor(
    private val patientMetricsGateway: PatientMetricsGateway
) : AuthenticatedUseCase<GetPatientMetricDataPointsRequest, GetPatientMetricDataPointsStatus>() {

    /**
     * Because switchMap is used, a new request arriving while an earlier fetch is still pending
     * disposes that fetch, so its results are never emitted.
     */
    override fun applyUseCase(
        upstream: Observable<GetPatientMetricDataPointsRequest>
    ): Observable<GetPatientMetricDataPointsStatus> {
        // For one request the output is Loading followed by Ready(points). If the fetch fails, the
        // output is Loading followed by Error(throwable). onErrorReturn sits inside switchMap, so
        // a failure ends only that request's inner stream and later upstream requests are still
        // handled.
        return upstream.switchMap { request ->
            patientMetricsGateway.getDataPoints(request.metricId, request.endTimeMin, request.endTimeMax)
                .flatMapObservable { patientMetricDataPoints ->
                    Observable.just<GetPatientMetricDataPointsStatus>(
                        GetPatientMetricDataPointsStatus.Ready(patientMetricDataPoints)
                    )
                }
                .startWith(Observable.just(GetPatientMetricDataPointsStatus.Loading))
                .onErrorReturn { throwable -> GetPatientMetricDataPointsStatus.Error(throwable) }
        }
    }
}
