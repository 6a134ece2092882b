/*
 * Loads health categories from the repository for each request and reports them as Loading, Ready
 * or Error statuses. The request's types, categories and fields are copied into a gateway request
 * and executed with the Invalidate command. Every ResourceStatus the repository emits is mapped
 * one to one. switchMap keeps only the latest request's stream subscribed.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckCategoriesRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckCategoriesStatus
import com.belvevia.sdk.healthcheck.gateway.HealthCategoriesRepository
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoriesGatewayRequest
import io.reactivex.Observable
import javax.inject.Inject

internal class GetHealthCheckCategoriesUseCase @Inject constructor(
    private val repository: HealthCategoriesRepository
) : AuthenticatedUseCase<GetHealthCheckCategoriesRequest, GetHealthCheckCategoriesStatus>() {

    override fun applyUseCase(upstream: Observable<GetHealthCheckCategoriesRequest>) = upstream.switchMap { request ->
        val repositoryRequest = GetHealthCategoriesGatewayRequest(request.types, request.categories, request.fields)
        // onErrorResumeNext turns a repository failure into a single Error status. That ends this
        // request's stream without terminating the outer stream.
        repository
            .executeAndSubscribe(repositoryRequest, RepositoryCommand.Invalidate)
            .map { it.toStatus() }
            .onErrorResumeNext { throwable: Throwable ->
                Observable.just<GetHealthCheckCategoriesStatus>(GetHealthCheckCategoriesStatus.Error(throwable))
            }
    }

    companion object {

        private fun ResourceStatus<*>.toStatus(): GetHealthCheckCategoriesStatus {
            // Ready passes currentData through as a list of categories, with no flattening or
            // filtering.
            return when (this) {
                is ResourceStatus.Ready -> GetHealthCheckCategoriesStatus.Ready(currentData as List<HealthCategory>)
                is ResourceStatus.Loading -> GetHealthCheckCategoriesStatus.Loading
                is ResourceStatus.Error -> GetHealthCheckCategoriesStatus.Error(error)
            }
        }
    }
}
