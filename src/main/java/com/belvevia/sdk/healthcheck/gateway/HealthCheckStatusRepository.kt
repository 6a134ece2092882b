/*
 * Wraps the shared gateway in a Repository keyed by Unit: there is no request data, so each fetch
 * calls getFlowsStatus and wraps the status in ResourceStatus.Ready.
 */
package com.belvevia.sdk.healthcheck.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlowsStatus

internal class HealthCheckStatusRepository(
    private val sharedHealthcheckGateway: SharedHealthCheckGateway
) : Repository<Unit, HealthCheckFlowsStatus>(
    fetcher = {
        sharedHealthcheckGateway
            .getFlowsStatus()
            .toObservable()
            .map { status: HealthCheckFlowsStatus ->
                ResourceStatus.Ready(status)
            }
    }
), CacheRepository
