/*
 * Holds report-level soft triage: required text from soft_triage_text, an optional icon and one
 * optional action.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class TriageModel(
    @SerializedName("soft_triage_text") val text: String,
    @SerializedName("icon") val triageIcon: TriageIcon?,
    @SerializedName("action") val action: TriageAction?
)
