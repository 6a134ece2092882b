/*
 * Fetches one health category by id and field selection from the repository, emitting a status for
 * each repository update. Each request becomes a category gateway request, run with the Invalidate
 * command. Each ResourceStatus maps to Loading, Ready or Error. A newer request replaces the
 * current stream through switchMap.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckCategoryRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckCategoryStatus
import com.belvevia.sdk.healthcheck.gateway.HealthCategoryRepository
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoryGatewayRequest
import io.reactivex.Observable
import javax.inject.Inject

internal class GetHealthCheckCategoryUseCase @Inject constructor(
    private val repository: HealthCategoryRepository
) : AuthenticatedUseCase<GetHealthCheckCategoryRequest, GetHealthCheckCategoryStatus>() {

    override fun applyUseCase(upstream: Observable<GetHealthCheckCategoryRequest>) = upstream.switchMap { request ->
        val repositoryRequest = GetHealthCategoryGatewayRequest(request.categoryId, request.fields)
        // Errors from the repository stream are caught here and emitted as one final Error status,
        // so the outer request stream keeps running.
        repository
            .executeAndSubscribe(repositoryRequest, RepositoryCommand.Invalidate)
            .map { it.toStatus() }
            .onErrorResumeNext { throwable: Throwable ->
                Observable.just<GetHealthCheckCategoryStatus>(GetHealthCheckCategoryStatus.Error(throwable))
            }
    }

    companion object {

        private fun ResourceStatus<*>.toStatus(): GetHealthCheckCategoryStatus {
            // Ready expects currentData to be a single category, not the list that the categories
            // use case casts to.
            return when (this) {
                is ResourceStatus.Ready -> GetHealthCheckCategoryStatus.Ready(currentData as HealthCategory)
                is ResourceStatus.Loading -> GetHealthCheckCategoryStatus.Loading
                is ResourceStatus.Error -> GetHealthCheckCategoryStatus.Error(error)
            }
        }
    }
}
