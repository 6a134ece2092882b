/*
 * Callback contract for a places-at-location lookup, combining inherited authentication and
 * network error callbacks with one success callback.
 */
package com.belvevia.sdk.maps.place.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.maps.place.domain.response.Location
import com.belvevia.sdk.maps.place.domain.response.Place

/**
 * Mapped output for callbacks from the [GetPlacesAtLocationUseCase]
 */
interface GetPlacesAtLocationOutput : OutputWithAuthenticationError,
    OutputWithNetworkError {
    /**
     * Success delivers the searched location alongside the places found.
     */
    fun onSuccess(location: Location, places: List<Place>)
}
