/*
 * Loads health categories from the repository for each request and reports their combined actions
 * as statuses. Each request becomes a categories gateway request, run with the Invalidate command.
 * Every ResourceStatus the repository emits maps to Loading, Ready or Error. Ready flattens all
 * the categories' actions into one de-duplicated list. switchMap keeps only the newest request's
 * stream.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckActionsRequest
import com.belvevia.sdk.healthcheck.domain.response.Action
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckActionsStatus
import com.belvevia.sdk.healthcheck.gateway.HealthCategoriesRepository
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoriesGatewayRequest
import io.reactivex.Observable
import javax.inject.Inject

internal class GetHealthCheckActionsUseCase @Inject constructor(
    private val repository: HealthCategoriesRepository
) : AuthenticatedUseCase<GetHealthCheckActionsRequest, GetHealthCheckActionsStatus>() {

    override fun applyUseCase(upstream: Observable<GetHealthCheckActionsRequest>) = upstream.switchMap { request ->
        val gatewayRequest = GetHealthCategoriesGatewayRequest(request.types, request.categories, request.fields)
        // A repository error becomes one Error status and ends this inner stream, so the outer
        // request stream stays alive for later requests.
        repository.executeAndSubscribe(gatewayRequest, RepositoryCommand.Invalidate)
            .map { it.toStatus() }
            .onErrorResumeNext { throwable: Throwable ->
                Observable.just<GetHealthCheckActionsStatus>(GetHealthCheckActionsStatus.Error(throwable))
            }
    }

    companion object {
        private fun ResourceStatus<*>.toStatus(): GetHealthCheckActionsStatus {
            // Ready assumes currentData is a list of categories. A category with null actions adds
            // nothing. The merged list is then filtered three times, and each pass keeps the first
            // occurrence. For example, take A(key 1, summary x), B(key 1, summary y) and C(key 2,
            // summary x). The key pass keeps A and C, and the summary pass then keeps only A.
            return when (this) {
                is ResourceStatus.Ready ->
                    GetHealthCheckActionsStatus.Ready(collectDistinctActions(this.currentData as List<HealthCategory>))
                is ResourceStatus.Loading -> GetHealthCheckActionsStatus.Loading
                is ResourceStatus.Error -> GetHealthCheckActionsStatus.Error(error)
            }
        }

        // Flattens the actions of all categories, dropping duplicates by key, then summary, then description.
        private fun collectDistinctActions(list: List<HealthCategory>) = list
            .fold(mutableListOf<Action>()) { acc, category -> acc.addAll(category.actions.orEmpty()); acc }
            .distinctBy { it.key }
            .distinctBy { it.summary }
            .distinctBy { it.description }
    }
}
