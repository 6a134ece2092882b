/*
 * The JSON body for the by-reference lookup, which Gson writes as an object with a references
 * array.
 */
package com.belvevia.sdk.maps.place.service.remote.request

import com.google.gson.annotations.SerializedName

internal data class GetPlacesByReferenceRequestModel(
    @SerializedName("references")
    val referenceList: List<String>
)
