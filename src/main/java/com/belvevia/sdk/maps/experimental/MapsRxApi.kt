package com.belvevia.sdk.maps.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.maps.experimental.status.GetPlacesAtLocationStatus
import com.belvevia.sdk.maps.experimental.status.GetPlacesByReferenceStatus
import com.belvevia.sdk.maps.place.domain.request.GetPlacesAtLocationRequest
import com.belvevia.sdk.maps.place.domain.request.GetPlacesByReferenceRequest

/**
 * Rx version of Maps API
 */
interface MapsRxApi {

    /**
     * Provides ability to load places at given location
     */
    fun getPlacesAtLocation(): UseCase<GetPlacesAtLocationRequest, GetPlacesAtLocationStatus>

    /**
     * Provides ability to load places based on the given references
     */
    fun getPlacesByReference(): UseCase<GetPlacesByReferenceRequest, GetPlacesByReferenceStatus>
}
