/*
 * Top-level report that Gson parses: case details, createdAt kept as a raw string with no date
 * parsing, optional diagnosis and triage, and lists of present and absent symptoms.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class TriageReportModel(
    @SerializedName("case") val case: CaseModel,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("diagnosis") val diagnosis: DiagnosisModel?,
    @SerializedName("triage") val triage: TriageModel?,
    @SerializedName("positive_symptoms") val presentSymptoms: List<SymptomModel>,
    @SerializedName("nonpositive_symptoms") val absentSymptoms: List<SymptomModel>
)
