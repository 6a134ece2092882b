/*
 * Builds a repository for one category in the same way as the list repository: the fetcher
 * forwards each request to getHealthCategory and wraps the returned HealthCategory in
 * ResourceStatus.Ready.
 */
package com.belvevia.sdk.healthcheck.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoryGatewayRequest

internal class HealthCategoryRepository(
    private val healthCheckGateway: HealthCheckGateway
) : Repository<GetHealthCategoryGatewayRequest, HealthCategory>(
    fetcher = { request: GetHealthCategoryGatewayRequest ->
        healthCheckGateway
            .getHealthCategory(request)
            .map { category: HealthCategory ->
                ResourceStatus.Ready(category)
            }.toObservable()
    }
), CacheRepository
