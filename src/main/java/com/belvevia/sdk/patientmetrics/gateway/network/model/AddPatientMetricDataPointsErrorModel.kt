/*
 * Gson fills the nullable name from the JSON key name alone.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.google.gson.annotations.SerializedName

data class AddPatientMetricDataPointsErrorModel(
    @SerializedName("name")
    val name: String?
)
