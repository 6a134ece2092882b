/*
 * The wire form of one place, which Gson reads and PlaceMapper later turns into a domain Place.
 * Coordinates come from the short keys lat and long and may be absent, while name, opening hours,
 * address and types are declared non-null.
 */
package com.belvevia.sdk.maps.place.service.remote.response

import com.google.gson.annotations.SerializedName

internal data class PlaceModel(
    @SerializedName("name")
    var name: String,
    @SerializedName("long")
    var longitude: Double?,
    @SerializedName("lat")
    var latitude: Double?,
    @SerializedName("opening_hours")
    var openingHourModels: List<OpeningPeriodResponseModel>,
    @SerializedName("address")
    var addressDataModel: AddressDataModel,
    @SerializedName("types")
    var placeTypeModels: List<PlaceTypeModel>,
    @SerializedName("reference")
    var reference: String?,
    @SerializedName("phone_number")
    var phoneNumber: String?
)
