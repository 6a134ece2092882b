/*
 * Pairs a TriageActionType and label with a TriageData whose nullable fields carry that action's
 * parameters.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class TriageAction(
    @SerializedName("type") val type: TriageActionType,
    @SerializedName("label") val label: String,
    @SerializedName("data") val data: TriageData
)
