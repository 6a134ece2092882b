/*
 * Holds the single description string that Gson reads from a condition's common_treatment object.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class CommonTreatmentModel(
    @SerializedName("description") val description: String
)
