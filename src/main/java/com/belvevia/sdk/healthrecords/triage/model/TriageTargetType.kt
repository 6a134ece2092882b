/*
 * Gson maps the hyphenated lowercase strings in TriageData.target, such as urgent-care to
 * URGENT_CARE, to these constants; strings not listed here give null.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal enum class TriageTargetType {
    @SerializedName("pharmacy")
    PHARMACY,
    @SerializedName("urgent-care")
    URGENT_CARE,
    @SerializedName("hospital")
    HOSPITAL,
    @SerializedName("eye-casualty")
    EYE_CASUALTY,
    @SerializedName("std-clinic")
    STD_CLINIC,
    @SerializedName("emergency-room")
    EMERGENCY_ROOM
}
