package com.belvevia.sdk.maps.place.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * Request to fetch the places from clinic names.
 *
 * @param referenceList List of clinic references
 */
data class GetPlacesByReferenceRequest(
    val referenceList: List<String>
) : UseCaseRequest
