/*
 * Repository keyed by region code whose fetcher requests that one region through the gateway. It
 * emits the result wrapped as Ready, and any gateway error passes through unchanged.
 */
package com.belvevia.sdk.common.locale.repository

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.locale.gateway.RegionsGateway
import com.belvevia.sdk.core.cache.CacheRepository

class RegionRepository(private val regionsGateway: RegionsGateway) : Repository<String, Region>(
    fetcher = {
        regionsGateway
            .getRegion(it)
            .toObservable()
            .map { ResourceStatus.Ready(it) }
    }), CacheRepository
