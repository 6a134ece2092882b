/*
 * Names one symptom by layman_name; both report-level and condition-level symptom lists reuse it.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class SymptomModel(
    @SerializedName("layman_name") val laymanName: String
)
