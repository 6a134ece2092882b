/*
 * Fetches the patient's Validic registrations each time upstream emits and reports the outcome as
 * status values: Loading, then Ready or Error.
 */
package com.belvevia.sdk.patientmetrics.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.patientmetrics.domain.request.GetValidicRegistrationsRequest
import com.belvevia.sdk.patientmetrics.experimental.status.GetValidicRegistrationsStatus
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import io.reactivex.Observable
import javax.inject.Inject

@Suppress("DEPRECATION")
class GetValidicRegistrationsUseCase @Inject constructor(
    private val patientMetricsGateway: PatientMetricsGateway
) : AuthenticatedUseCase<GetValidicRegistrationsRequest, GetValidicRegistrationsStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetValidicRegistrationsRequest>
    ): Observable<GetValidicRegistrationsStatus> {
        // The emitted request value is ignored and acts only as a trigger. switchMap drops a
        // still-pending fetch when a new trigger arrives. Errors become Error statuses inside each
        // inner stream, so one failure doesn't stop later triggers from being handled.
        return upstream.switchMap {
            patientMetricsGateway.getValidicRegistrations()
                .flatMapObservable { validicRegistrations ->
                    Observable.just<GetValidicRegistrationsStatus>(
                        GetValidicRegistrationsStatus.Ready(validicRegistrations)
                    )
                }
                .startWith(Observable.just(GetValidicRegistrationsStatus.Loading))
                .onErrorReturn { throwable -> GetValidicRegistrationsStatus.Error(throwable) }
        }
    }
}
