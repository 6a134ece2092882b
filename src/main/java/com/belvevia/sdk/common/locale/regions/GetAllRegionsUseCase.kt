/*
 * Turns a stream of region requests into a stream of status values. For each request it subscribes
 * to the repository with Unit and maps every resource state to the status of the same kind. Any
 * error from that inner stream becomes a single Error status, so the outer stream stays alive for
 * later requests.
 */
package com.belvevia.sdk.common.locale.regions

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.common.experimental.status.GetAllRegionsStatus
import com.belvevia.sdk.common.locale.domain.request.GetAllRegionsRequest
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.locale.repository.AllRegionsRepository
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class GetAllRegionsUseCase @Inject constructor(
    private val regionsRepository: AllRegionsRepository
) : AuthenticatedUseCase<GetAllRegionsRequest, GetAllRegionsStatus>() {

    companion object {
        /**
         * Ready and Loading pass currentData through unchanged, while Error carries only its
         * throwable and drops any data.
         */
        private fun toRegionsStatus(status: ResourceStatus<List<Region>>): GetAllRegionsStatus {
            return when (status) {
                is ResourceStatus.Ready ->
                    GetAllRegionsStatus.Ready(status.currentData)
                is ResourceStatus.Loading ->
                    GetAllRegionsStatus.Loading(status.currentData)
                is ResourceStatus.Error ->
                    GetAllRegionsStatus.Error(status.error)
            }
        }
    }

    override fun applyUseCase(upstream: Observable<GetAllRegionsRequest>): Observable<GetAllRegionsStatus> {
        // switchMap disposes the previous repository subscription when a new request arrives: if
        // request A has emitted Loading and request B comes in, A's later Ready is never emitted.
        return upstream.switchMap {
            regionsRepository
                .executeAndSubscribe(Unit)
                .map { toRegionsStatus(it) }
                // Failures are emitted as an Error status instead of terminating the stream
                .onErrorResumeNext(Function<Throwable, Observable<GetAllRegionsStatus>> { throwable ->
                    Observable.just(GetAllRegionsStatus.Error(throwable))
                })
        }
    }
}
