/*
 * Location picked as a choice and nested as "data" in Choice2.Location, with coordinates and a
 * text label.
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

data class LocationChoiceRequestModel(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("text") val text: String
)
