/*
 * States emitted by the places-at-location stream: Loading, then Ready or Error.
 */
package com.belvevia.sdk.maps.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.maps.place.domain.response.Location
import com.belvevia.sdk.maps.place.domain.response.Place

sealed class GetPlacesAtLocationStatus : UseCaseStatus {
    object Loading : GetPlacesAtLocationStatus()
    data class Error(override val throwable: Throwable) : GetPlacesAtLocationStatus(), ErrorState
    /**
     * Echoes the requested location together with the places found there.
     */
    data class Ready(val location: Location, val places: List<Place>) : GetPlacesAtLocationStatus()
}
