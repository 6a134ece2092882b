/*
 * Declares, for Retrofit, the GET request that returns a partner's supported place types as a JSON
 * array of strings.
 */
package com.belvevia.sdk.maps.place.service.remote

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface PartnerPlaceTypesApi {

    @GET("location_service/api/v1/places/types/partners/{partner_id}")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    /**
     * partnerId fills the {partner_id} path segment, and Retrofit URL-encodes it.
     */
    suspend fun getPartnerPlaceTypes(@Path("partner_id") partnerId: String): List<String>
}
