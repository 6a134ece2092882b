/*
 * Repository keyed by country ISO code whose fetcher loads all regions through the gateway, picks
 * the matching one and emits it wrapped as Ready.
 */
package com.belvevia.sdk.common.locale.repository

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.common.locale.domain.exception.RegionNotFoundException
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.locale.gateway.RegionsGateway
import com.belvevia.sdk.core.cache.CacheRepository

/**
 * Matching uses exact, case-sensitive string equality, so "fr" does not match "FR". A miss
 * surfaces as a stream error, not as a ResourceStatus.
 */
class CountryRegionRepository(private val regionsGateway: RegionsGateway) : Repository<String, Region>(
    fetcher = { countryIsoCode ->
        // Picks the first region of the given country, failing if there is none
        regionsGateway
            .getAllRegions()
            .map { it.find { region -> region.countryIsoCode == countryIsoCode } ?: throw RegionNotFoundException() }
            .toObservable()
            .map { ResourceStatus.Ready(it) }
    }), CacheRepository
