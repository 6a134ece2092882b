/*
 * Gson maps upper-case icon strings to these constants. The wire value DOCTOR becomes GP, so a
 * Kotlin name need not match its JSON value.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal enum class TriageIcon {
    @SerializedName("HOME")
    HOME,
    @SerializedName("DOCTOR")
    GP,
    @SerializedName("PHARMACY")
    PHARMACY,
    @SerializedName("HOSPITAL")
    HOSPITAL,
    @SerializedName("AMBULANCE")
    AMBULANCE
}
