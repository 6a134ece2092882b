/*
 * Fetches one metric by the request's metricId and reports statuses: Loading, then Ready with the
 * metric, or Error. Because of switchMap, only the newest request's fetch is reported.
 */
package com.belvevia.sdk.patientmetrics.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricRequest
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricStatus
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import io.reactivex.Observable
import javax.inject.Inject

class GetPatientMetricUseCase @Inject constructor(
    private val patientMetricsGateway: PatientMetricsGateway
) : AuthenticatedUseCase<GetPatientMetricRequest, GetPatientMetricStatus>() {

    override fun applyUseCase(upstream: Observable<GetPatientMetricRequest>): Observable<GetPatientMetricStatus> =
        upstream
            .switchMap {
                // The result is mapped to Ready before toObservable, and onErrorReturn ends this
                // inner stream with Error rather than failing the outer one.
                patientMetricsGateway.getMetric(it.metricId)
                    .map<GetPatientMetricStatus> { patientMetric -> GetPatientMetricStatus.Ready(patientMetric) }
                    .toObservable()
                    .startWith(Observable.just<GetPatientMetricStatus>(GetPatientMetricStatus.Loading))
                    .onErrorReturn { throwable -> GetPatientMetricStatus.Error(throwable) }
            }
}
