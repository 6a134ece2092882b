/*
 * Exposes health-check conversation status as a reactive use case, handing each request to
 * StatusFetcher, which reads the injected repository and converts its states into statuses.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckConversationStatusRequest
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckConversationStatus
import com.belvevia.sdk.healthcheck.gateway.HealthCheckStatusRepository
import io.reactivex.Observable
import javax.inject.Inject

internal class GetHealthCheckConversationStatusUseCase @Inject constructor(
    internal val healthCheckStatusRepository: HealthCheckStatusRepository
) : AuthenticatedUseCase<GetHealthCheckConversationStatusRequest, GetHealthCheckConversationStatus>() {
    override fun applyUseCase(
        upstream: Observable<GetHealthCheckConversationStatusRequest>
    ): Observable<GetHealthCheckConversationStatus> {
        // switchMap disposes the previous request's fetch when a new request arrives, so only the
        // latest request's statuses are emitted.
        return upstream.switchMap(StatusFetcher(this))
    }
}
