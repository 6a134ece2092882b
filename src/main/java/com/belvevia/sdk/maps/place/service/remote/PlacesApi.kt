/*
 * Declares, for Retrofit, the two place queries the repository uses: a POST that resolves
 * references to places, and a GET that searches near coordinates for one place type. Both send the
 * same Service and Authorization-Scope headers.
 */
package com.belvevia.sdk.maps.place.service.remote

import com.belvevia.sdk.maps.place.service.remote.request.GetPlacesByReferenceRequestModel
import com.belvevia.sdk.maps.place.service.remote.response.PlacesResponseModel

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface PlacesApi {

    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    @POST("location_service/api/v1/places")
    fun getPlacesByReference(
        @Body request: GetPlacesByReferenceRequestModel
    ): Single<PlacesResponseModel>

    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    /**
     * When partnerId is null, Retrofit leaves the partner_id query parameter out of the URL.
     */
    @GET("location_service/location")
    fun getPlaces(
        @Query("type") type: String,
        @Query("lat") latitude: Double,
        @Query("long") longitude: Double,
        @Query("partner_id") partnerId: String?
    ): Observable<PlacesResponseModel>
}
