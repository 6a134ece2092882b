/*
 * Holds a condition's own triage icon and title, plus a list of actions that may be null.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class ConditionTriage(
    @SerializedName("icon") val icon: TriageIcon,
    @SerializedName("title") val title: String,
    @SerializedName("actions") val actions: List<TriageAction>?
)
