/*
 * Gson wrapper whose "metrics" JSON array deserializes into a list of PatientMetricModel.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.google.gson.annotations.SerializedName

data class PatientMetricsModel(@SerializedName("metrics") val patientMetricsModel: List<PatientMetricModel>) {
}
