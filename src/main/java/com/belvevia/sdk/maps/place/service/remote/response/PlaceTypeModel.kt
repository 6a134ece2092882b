/*
 * The place categories as spelled in the JSON types array; each constant also exposes its wire
 * string as jsonName.
 */
package com.belvevia.sdk.maps.place.service.remote.response

import com.google.gson.annotations.SerializedName

internal enum class PlaceTypeModel(val jsonName: String) {

    @SerializedName("pharmacies")
    PHARMACY("pharmacies"),

    @SerializedName("hospitals")
    HOSPITAL("hospitals"),

    @SerializedName("accident_and_emergency")
    EMERGENCY_HOSPITAL("accident_and_emergency"),

    @SerializedName("eye_hospitals")
    EYE_HOSPITAL("eye_hospitals"),

    @SerializedName("sexual_health_services")
    SEXUAL_HEALTH_CLINIC("sexual_health_services"),

    /**
     * The GP key is one word, gppractices, with no underscore.
     */
    @SerializedName("gppractices")
    GP_PRACTICE("gppractices")
}
