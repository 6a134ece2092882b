/*
 * Turns each conditions request into a stream of status values read from the conditions
 * repository. applyUseCase hands every incoming request to ConditionsFetcher, which subscribes to
 * the repository with a cached read and maps each ResourceStatus through the companion's
 * toConditionsStatus. Ready, Loading and Error repository states become the matching
 * GetConditionsStatus values, while any exception thrown in the chain becomes a final Error status
 * instead of an error signal.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetConditionsStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.GetConditionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions
import com.belvevia.sdk.healthmanagement.management.gateway.ConditionsRepository

import io.reactivex.Observable
import io.reactivex.functions.Function

import javax.inject.Inject

internal class GetConditionsUseCase @Inject constructor(
    private val conditionsRepository: ConditionsRepository
) : AuthenticatedUseCase<GetConditionsRequest, GetConditionsStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetConditionsRequest>
    ): Observable<GetConditionsStatus> {
        // switchMap drops the subscription for the previous request when a new one arrives, so
        // only the latest request's statuses reach downstream.
        return upstream.switchMap(ConditionsFetcher(this))
    }

    class ConditionsFetcher constructor(
        private val useCase: GetConditionsUseCase,
    ) : Function<GetConditionsRequest, Observable<GetConditionsStatus>> {

        override fun apply(
            request: GetConditionsRequest
        ): Observable<GetConditionsStatus> =
            useCase
                .conditionsRepository
                .executeAndSubscribe(Unit, RepositoryCommand.GetCached)
                .map(ConditionsStatusMapper(this))
                .onErrorReturn(ConditionsErrorMapper)

        class ConditionsStatusMapper(
            conditionsFetcher: ConditionsFetcher
        ) : Function<ResourceStatus<*>, GetConditionsStatus> {
            override fun apply(resourceStatus: ResourceStatus<*>) =
                toConditionsStatus(resourceStatus)
        }

        object ConditionsErrorMapper : Function<Throwable, GetConditionsStatus> {
            override fun apply(it: Throwable) =
                GetConditionsStatus.Error(it)
        }
    }

    companion object {

        fun toConditionsStatus(status: ResourceStatus<*>): GetConditionsStatus {
            return when (status) {
                is ResourceStatus.Ready ->
                    GetConditionsStatus.Ready(status.currentData as Conditions)
                is ResourceStatus.Loading ->
                    GetConditionsStatus.Loading
                is ResourceStatus.Error ->
                    GetConditionsStatus.Error(status.error)
            }
        }
    }
}
