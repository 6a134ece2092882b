/*
 * Loads body metrics in the requested preferred units from the gateway and reports them as Loading
 * followed by Ready with the list, or Loading followed by Error. Each request gets its own inner
 * stream under switchMap, so a newer request disposes the older call and a failure ends only that
 * request's stream.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetBodyMetricsStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.GetBodyMetricsRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.Metric
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetBodyMetricsGatewayRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class GetBodyMetricsUseCase @Inject constructor(private val healthManagementGateway: HealthManagementGateway) :
    AuthenticatedUseCase<GetBodyMetricsRequest, GetBodyMetricsStatus>() {
    override fun applyUseCase(upstream: Observable<GetBodyMetricsRequest>): Observable<GetBodyMetricsStatus> =
        upstream.switchMap {
            // The single gateway result is mapped before toObservable, then startWith prepends
            // Loading so it is emitted ahead of the result.
            healthManagementGateway.getMetrics(GetBodyMetricsGatewayRequest(it.preferredUnits))
                .map(BodyMetricsReadyMapper.READY_MAPPER)
                .toObservable()
                .startWith(GetBodyMetricsStatus.Loading)
                .onErrorReturn(BodyMetricsErrorMapper.ERROR_MAPPER)
        }

    /**
     * Wraps the list unchanged; nothing in it is checked here.
     */
    private class BodyMetricsReadyMapper : Function<List<Metric>, GetBodyMetricsStatus> {
        override fun apply(metrics: List<Metric>): GetBodyMetricsStatus {
            return GetBodyMetricsStatus.Ready(metrics)
        }

        companion object {
            val READY_MAPPER = BodyMetricsReadyMapper()
        }
    }

    private class BodyMetricsErrorMapper : Function<Throwable, GetBodyMetricsStatus> {
        override fun apply(throwable: Throwable): GetBodyMetricsStatus {
            return GetBodyMetricsStatus.Error(throwable)
        }

        companion object {
            val ERROR_MAPPER = BodyMetricsErrorMapper()
        }
    }
}
