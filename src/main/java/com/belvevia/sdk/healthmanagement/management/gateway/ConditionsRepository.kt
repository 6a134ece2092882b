/*
 * Adapts the gateway's parameterless conditions call into a repository fetcher that emits one
 * ResourceStatus.Ready per fetch.
 */
package com.belvevia.sdk.healthmanagement.management.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions

/**
 * The key type is Unit, so the lambda ignores its argument and every fetch makes the same
 * getConditions call.
 */
internal class ConditionsRepository(private val healthManagementGateway: HealthManagementGateway) : Repository<Unit, Conditions>(fetcher = {
    healthManagementGateway.getConditions().map { conditions -> ResourceStatus.Ready(conditions) }.toObservable()
}), CacheRepository
