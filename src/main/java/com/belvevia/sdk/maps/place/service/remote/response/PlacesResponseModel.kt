/*
 * The top-level response of both place queries, with the places under results.
 */
package com.belvevia.sdk.maps.place.service.remote.response

import com.google.gson.annotations.SerializedName

internal data class PlacesResponseModel(
    @SerializedName("results")
    var results: List<PlaceModel>
)
