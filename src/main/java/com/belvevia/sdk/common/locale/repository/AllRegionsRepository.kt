/*
 * Repository keyed by Unit whose fetcher loads the full region list through the gateway. It emits
 * that one result wrapped as Ready, and any gateway error passes through unchanged.
 */
package com.belvevia.sdk.common.locale.repository

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.locale.gateway.RegionsGateway
import com.belvevia.sdk.core.cache.CacheRepository

class AllRegionsRepository(private val regionsGateway: RegionsGateway) : Repository<Unit, List<Region>>(
    fetcher = {
        regionsGateway
            .getAllRegions()
            .toObservable()
            .map { ResourceStatus.Ready(it) }
    }), CacheRepository
