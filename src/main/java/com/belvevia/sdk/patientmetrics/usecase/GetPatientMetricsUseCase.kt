/*
 * Loads the full list of patient metrics for each request and emits Loading, then Ready with the
 * list, or Error if the gateway fails. The request's contents are never read, so each emission
 * just triggers a reload, and a newer emission replaces a load still in progress.
 */
package com.belvevia.sdk.patientmetrics.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsRequest
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricsStatus
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import io.reactivex.Observable
import javax.inject.Inject

class GetPatientMetricsUseCase @Inject constructor(
    private val patientMetricsGateway: PatientMetricsGateway
) : AuthenticatedUseCase<GetPatientMetricsRequest, GetPatientMetricsStatus>() {

    override fun applyUseCase(upstream: Observable<GetPatientMetricsRequest>): Observable<GetPatientMetricsStatus> =
        upstream
            .switchMap {
                // flatMapObservable turns the gateway's single list result into one Ready
                // emission.
                patientMetricsGateway.getMetrics()
                    .flatMapObservable { patientMetrics ->
                        Observable.just<GetPatientMetricsStatus>(GetPatientMetricsStatus.Ready(patientMetrics))
                    }
                    .startWith(Observable.just<GetPatientMetricsStatus>(GetPatientMetricsStatus.Loading))
                    .onErrorReturn { throwable -> GetPatientMetricsStatus.Error(throwable) }
            }
}
