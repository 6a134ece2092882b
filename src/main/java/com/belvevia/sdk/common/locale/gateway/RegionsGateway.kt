/*
 * Declares the region lookups, one by code and one for the full list, each returning a single
 * Single.
 */
package com.belvevia.sdk.common.locale.gateway

import com.belvevia.sdk.common.locale.domain.response.Region
import io.reactivex.Single

interface RegionsGateway {
    fun getRegion(regionCode: String): Single<Region>
    fun getAllRegions(): Single<List<Region>>
}
