/*
 * Loads the launchpad's article previews from the health management gateway for each request and
 * reports progress as statuses. Every request first yields Loading, then Ready wrapping the
 * preview list, or Error if the gateway call fails.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetLaunchpadArticlesStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.GetLaunchpadArticlesRequest
import com.belvevia.sdk.healthmanagement.management.domain.response.ArticlePreview
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway

import io.reactivex.Observable
import io.reactivex.functions.Function

import javax.inject.Inject

internal class GetLaunchpadArticlesUseCase @Inject constructor(
    private val healthManagementGateway: HealthManagementGateway
) : AuthenticatedUseCase<GetLaunchpadArticlesRequest, GetLaunchpadArticlesStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetLaunchpadArticlesRequest>
    ) = upstream.switchMap {
        healthManagementGateway
            .getArticlePreviews()
            .map(LaunchpadArticlesReadyMapper)
            .toObservable()
            .startWith(GetLaunchpadArticlesStatus.Loading)
            .onErrorReturn(LaunchpadArticlesErrorMapper)
    }

    object LaunchpadArticlesReadyMapper : Function<List<ArticlePreview>, GetLaunchpadArticlesStatus> {
        override fun apply(it: List<ArticlePreview>) =
            GetLaunchpadArticlesStatus.Ready(it)
    }

    object LaunchpadArticlesErrorMapper : Function<Throwable, GetLaunchpadArticlesStatus> {
        override fun apply(it: Throwable) =
            GetLaunchpadArticlesStatus.Error(it)
    }
}
