/*
 * Gson fills one possible condition in the diagnosis list, renaming several JSON keys to Kotlin
 * names such as overview and isDistressing. It nests extras, common treatment, related symptoms
 * and per-condition triage advice.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

/**
 * Only leafletUrl is nullable here and every other field is declared non-null, yet Gson sets
 * fields by reflection and does not check Kotlin nullability.
 */
internal data class ConditionModel(
    @SerializedName("layman_name") val laymanName: String,
    @SerializedName("short_overview") val overview: String,
    @SerializedName("extra_overview") val extras: List<ConditionExtraModel>,
    @SerializedName("probability_level") val probabilityLevel: Int,
    @SerializedName("probability_layman_label") val probabilityLaymanLabel: String,
    @SerializedName("common_treatment") val commonTreatment: CommonTreatmentModel,
    @SerializedName("leaflet_link") val leafletUrl: String?,
    @SerializedName("might_cause_distress") val isDistressing: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("positive_related_symptoms") val positiveRelatedSymptoms: List<SymptomModel>,
    @SerializedName("triage") val triage: ConditionTriage
)
