/*
 * Adapts the gateway's category-list fetch to the Repository fetcher contract: each request goes
 * to HealthCheckGateway.getHealthCategories, and the returned list is wrapped in
 * ResourceStatus.Ready.
 */
package com.belvevia.sdk.healthcheck.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoriesGatewayRequest

internal class HealthCategoriesRepository(
    private val healthCheckGateway: HealthCheckGateway
) : Repository<GetHealthCategoriesGatewayRequest, List<HealthCategory>>(
    fetcher = { request: GetHealthCategoriesGatewayRequest ->
        healthCheckGateway
            .getHealthCategories(request)
            .map { categories: List<HealthCategory> ->
                ResourceStatus.Ready(categories)
            }.toObservable()
    }
), CacheRepository
