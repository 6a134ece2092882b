/*
 * Performs one status fetch per request: picks a cached or fresh repository read, maps each
 * resource state through ResourceStatusMapper, and turns any stream error into a final Error
 * status.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckConversationStatusRequest
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckConversationStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class StatusFetcher(
    private val useCase: GetHealthCheckConversationStatusUseCase
) : Function<GetHealthCheckConversationStatusRequest, Observable<GetHealthCheckConversationStatus>> {

    override fun apply(request: GetHealthCheckConversationStatusRequest):
            Observable<GetHealthCheckConversationStatus> {
        // For example, a request with cached true reads via GetCached; false forces GetFresh.
        val command = if (request.cached) RepositoryCommand.GetCached else RepositoryCommand.GetFresh
        return useCase.healthCheckStatusRepository
            .executeAndSubscribe(Unit, command)
            .map(ResourceStatusMapper())
            .onErrorResumeNext(ErrorStatusMapper)
    }
}
