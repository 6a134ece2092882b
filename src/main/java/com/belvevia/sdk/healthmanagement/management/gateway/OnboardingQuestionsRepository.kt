/*
 * Adapts the gateway's onboarding questions call into a repository fetcher keyed by
 * GetOnboardingQuestionsGatewayRequest, wrapping the returned list in ResourceStatus.Ready.
 */
package com.belvevia.sdk.healthmanagement.management.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestion
import com.belvevia.sdk.healthmanagement.management.gateway.request.GetOnboardingQuestionsGatewayRequest

/**
 * toObservable emits the one Ready item and then completes, so subscribers see exactly one
 * emission per fetch, or onError if the gateway fails.
 */
internal class OnboardingQuestionsRepository(private val healthManagementGateway: HealthManagementGateway) : Repository<GetOnboardingQuestionsGatewayRequest, List<OnboardingQuestion>>(fetcher = { request ->
    healthManagementGateway.getOnboardingQuestions(request).map { ResourceStatus.Ready(it) }.toObservable()
}), CacheRepository
