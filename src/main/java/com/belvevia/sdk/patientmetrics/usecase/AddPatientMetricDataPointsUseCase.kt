/*
 * Turns each add-data-points request into statuses: Loading first, then Ready once the gateway
 * upload completes, or a status built from the error. Gateway errors become statuses instead of
 * ending the stream.
 */
package com.belvevia.sdk.patientmetrics.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.patientmetrics.domain.exception.InvalidDataException
import com.belvevia.sdk.patientmetrics.domain.request.AddPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.experimental.status.AddPatientMetricDataPointsStatus
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import io.reactivex.Observable
import javax.inject.Inject

class AddPatientMetricDataPointsUseCase @Inject constructor(
    private val patientMetricsGateway: PatientMetricsGateway
) : AuthenticatedUseCase<AddPatientMetricDataPointsRequest, AddPatientMetricDataPointsStatus>() {

    /**
     * switchMap drops an unfinished upload's statuses when a newer request arrives, so only the
     * latest request reports.
     */
    override fun applyUseCase(upstream: Observable<AddPatientMetricDataPointsRequest>): Observable<AddPatientMetricDataPointsStatus> =
        upstream
            .switchMap {
                // andThen emits Ready only after the upload completes, startWith puts Loading
                // before it, and onErrorReturn comes last so it also catches upload errors.
                patientMetricsGateway.addDataPoints(it.patientMetricDataPoints)
                    .andThen(Observable.just<AddPatientMetricDataPointsStatus>(AddPatientMetricDataPointsStatus.Ready))
                    .startWith(Observable.just<AddPatientMetricDataPointsStatus>(AddPatientMetricDataPointsStatus.Loading))
                    .onErrorReturn { throwable -> throwable.toStatus() }
            }

    companion object {
        /**
         * InvalidDataException is an object, so the is-check matches that one instance; every
         * other error is wrapped in Error.
         */
        private fun Throwable.toStatus(): AddPatientMetricDataPointsStatus =
            when (this) {
                is InvalidDataException -> AddPatientMetricDataPointsStatus.InvalidData
                else -> AddPatientMetricDataPointsStatus.Error(this)
            }
    }
}
