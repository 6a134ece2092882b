/*
 * Turns aggregation requests into a stream of status values. Each request is converted into the
 * gateway's own request type and fetched. The result comes out as Loading, then Ready, or Error on
 * failure. A newer request cancels any fetch still in flight for an older one.
 */
package com.belvevia.sdk.patientmetrics.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsAggregationsRequest
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricsAggregationsStatus
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import com.belvevia.sdk.patientmetrics.gateway.request.PatientMetricsAggregationRequest
import io.reactivex.Observable
import javax.inject.Inject

@Suppress("DEPRECATION")
class GetPatientMetricsAggregationsUseCase @Inject constructor(
    private val patientMetricsGateway: PatientMetricsGateway
) : AuthenticatedUseCase<GetPatientMetricsAggregationsRequest, GetPatientMetricsAggregationsStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetPatientMetricsAggregationsRequest>
    ): Observable<GetPatientMetricsAggregationsStatus> {
        // onErrorReturn is applied after startWith, so a failed fetch still emits Loading first
        // and then Error. The failure is contained in the inner stream, which leaves the outer
        // subscription alive for the next request.
        return upstream.switchMap { request ->
            patientMetricsGateway.getAggregations(request.toGatewayRequest())
                .flatMapObservable { patientMetricDataPoints ->
                    Observable.just<GetPatientMetricsAggregationsStatus>(
                        GetPatientMetricsAggregationsStatus.Ready(patientMetricDataPoints)
                    )
                }
                .startWith(Observable.just(GetPatientMetricsAggregationsStatus.Loading))
                .onErrorReturn { throwable -> GetPatientMetricsAggregationsStatus.Error(throwable) }
        }
    }

    /**
     * Copies the six request fields into the gateway request one-to-one, with no defaults or
     * conversion. The arguments are positional, so their order must match the
     * PatientMetricsAggregationRequest constructor: metricId, aggregationType, groupType, start,
     * end, unitIsoCode.
     */
    private fun GetPatientMetricsAggregationsRequest.toGatewayRequest(): PatientMetricsAggregationRequest {
        return PatientMetricsAggregationRequest(
            metricId,
            aggregationType,
            groupType,
            start,
            end,
            unitIsoCode
        )
    }
}
