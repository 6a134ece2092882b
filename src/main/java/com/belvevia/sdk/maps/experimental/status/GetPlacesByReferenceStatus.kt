/*
 * States emitted by the places-by-reference stream: Loading first, then Ready with the places or
 * Error wrapping the failure.
 */
package com.belvevia.sdk.maps.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.maps.place.domain.response.Place

sealed class GetPlacesByReferenceStatus : UseCaseStatus {
    object Loading : GetPlacesByReferenceStatus()
    data class Error(override val throwable: Throwable) : GetPlacesByReferenceStatus(), ErrorState
    data class Ready(val places: List<Place>) : GetPlacesByReferenceStatus()
}
