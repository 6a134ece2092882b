/*
 * Retrofit declarations of the two region endpoints. Each request sends a fixed Service header and
 * emits one parsed response.
 */
package com.belvevia.sdk.common.locale.gateway.network

import com.belvevia.sdk.common.locale.gateway.network.model.RegionModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RegionsService {

    /**
     * The regionCode argument fills the path placeholder.
     */
    @GET("api/v1/regions/{regionCode}")
    @Headers("Service: RUBY")
    fun getRegion(@Path("regionCode") regionCode: String): Single<RegionModel>

    @GET("api/v1/regions")
    @Headers("Service: RUBY")
    fun getAllRegions(): Single<List<RegionModel>>
}
