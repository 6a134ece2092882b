/*
 * Callback contract for a lookup of places by reference, adding a success callback to inherited
 * error callbacks.
 */
package com.belvevia.sdk.maps.place.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.maps.place.domain.response.Place

/**
 * Mapped output for callbacks from the [GetPlacesByReferenceUseCase]
 */
interface GetPlacesByReferenceOutput : OutputWithAuthenticationError,
    OutputWithNetworkError {
    /**
     * Success carries only the matched places, with no location.
     */
    fun onSuccess(places: List<Place>)
}
