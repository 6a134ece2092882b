/*
 * Gson reads one titled group of text items listed under a condition's extra_overview.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class ConditionExtraModel(
    @SerializedName("title") val title: String,
    @SerializedName("items") val items: List<String>
)
