/*
 * Gson model for a referral's specialism; geolocation_place_type may be absent.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class SpecialismModel (
    @SerializedName("name") val name: String,
    @SerializedName("geolocation_place_type") val placeType: String?
)
