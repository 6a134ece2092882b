/*
 * Facility kinds that Gson maps from wire names. EYE_HOSPITAL is read from "eye-casualty", not
 * from a matching name.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class FacilityType {
    @SerializedName("hospital")
    HOSPITAL,
    @SerializedName("pharmacy")
    PHARMACY,
    @SerializedName("eye-casualty")
    EYE_HOSPITAL,
    @SerializedName("std-clinic")
    STD_CLINIC
}
