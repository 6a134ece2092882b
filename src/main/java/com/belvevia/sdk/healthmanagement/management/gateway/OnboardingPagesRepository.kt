/*
 * Adapts the gateway's onboarding pages call into a repository fetcher that emits the whole page
 * list as one ResourceStatus.Ready value per request.
 */
package com.belvevia.sdk.healthmanagement.management.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetOnboardingGatewayRequest

/**
 * Each request yields one list emission; an empty list still arrives as Ready, and a gateway error
 * arrives as onError.
 */
internal class OnboardingPagesRepository(private val healthManagementGateway: HealthManagementGateway) : Repository<GetOnboardingGatewayRequest, List<OnboardingPage>>(fetcher = { request ->
    healthManagementGateway.getOnboardingPages(request).map { ResourceStatus.Ready(it) }.toObservable()
}), CacheRepository
