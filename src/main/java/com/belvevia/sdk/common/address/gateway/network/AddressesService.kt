/*
 * Retrofit declarations for three address endpoints, each sending the same fixed Service header.
 * The POST postcode lookup and the GET search both decode to PostcodeLookupModel, so callers can
 * convert either result the same way.
 */
package com.belvevia.sdk.common.address.gateway.network

import com.belvevia.sdk.common.address.gateway.network.request.PostcodeLookupRequestModel
import com.belvevia.sdk.common.address.gateway.network.response.PostcodeLookupModel
import com.belvevia.sdk.common.address.gateway.network.response.StateModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressesService {

    @Headers("Service: RUBY")
    @POST("api/v2/addresses_for_postcodes")
    suspend fun postAddressesForPostcodes(
        @Body requestModel: PostcodeLookupRequestModel
    ): PostcodeLookupModel

    @Headers("Service: RUBY")
    @GET("geolocation/v1/regions/{region_iso}/states")
    suspend fun getStates(
        @Path("region_iso") regionIso: String
    ): List<StateModel>

    @Headers("Service: RUBY")
    @GET("geolocation/v1/addresses/search")
    suspend fun searchAddresses(
        @Query("postcode") postcode: String,
        @Query("region_iso") regionIso: String
    ): PostcodeLookupModel
}
