/*
 * Wraps the diagnosed conditions, together with a nullable might_cause_distress_text string from
 * the same JSON object.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class DiagnosisModel(
    @SerializedName("might_cause_distress_text") val mightCauseDistressText: String?,
    @SerializedName("conditions") val conditions: List<ConditionModel>
)
