/*
 * Holds parameters for a TriageAction. All four fields are nullable, so the JSON may carry any
 * subset of number, target, view and url.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class TriageData(
    @SerializedName("number") val number: String?,
    @SerializedName("target") val target: TriageTargetType?,
    @SerializedName("view") val view: TriageViewType?,
    @SerializedName("url") val url: String?
)
