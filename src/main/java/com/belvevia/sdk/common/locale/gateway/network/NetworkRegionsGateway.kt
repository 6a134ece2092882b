/*
 * Serves region lookups over the network. Each call asks the Retrofit service for region models,
 * subscribes on the IO scheduler and turns every model into a domain Region through the mapper.
 */
package com.belvevia.sdk.common.locale.gateway.network

import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.locale.gateway.RegionsGateway
import com.belvevia.sdk.common.locale.gateway.network.mapper.RegionMapper
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import io.reactivex.Single
import javax.inject.Inject

class NetworkRegionsGateway @Inject constructor(
    private val regionsService: RegionsService,
    private val regionMapper: RegionMapper,
    private val schedulers: RxJava2Schedulers
) : RegionsGateway {

    override fun getRegion(regionCode: String): Single<Region> =
        regionsService
            .getRegion(regionCode)
            .subscribeOn(schedulers.io())
            .map(regionMapper::map)

    override fun getAllRegions(): Single<List<Region>> =
        regionsService
            .getAllRegions()
            .subscribeOn(schedulers.io())
            .map { it.map(regionMapper::map) }
}
