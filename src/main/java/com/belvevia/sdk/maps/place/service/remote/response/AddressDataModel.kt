/*
 * The address of a place as Gson parses it; all three lines are nullable, so a field missing from
 * the JSON arrives as null.
 */
package com.belvevia.sdk.maps.place.service.remote.response

import com.google.gson.annotations.SerializedName

internal data class AddressDataModel(
    @SerializedName("first_line")
    var firstLine: String?,
    @SerializedName("second_line")
    var secondLine: String?,
    @SerializedName("postcode")
    var postcode: String?
)
