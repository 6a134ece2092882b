package com.belvevia.sdk.maps.place.domain.request

/**
 * Request to fetch the list of place types.
 *
 * <p>
 * Includes a partnerId that available subscribed providers will be returned.
 */
data class GetPlaceTypesRequest(val partnerId: String)
