/*
 * Gson maps the report's case object, filling gender from the JSON key "sex".
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal data class CaseModel(
    @SerializedName("age") val age: String,
    @SerializedName("sex") val gender: String
)
