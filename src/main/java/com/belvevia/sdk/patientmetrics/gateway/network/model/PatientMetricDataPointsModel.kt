/*
 * Internal wrapper that exposes the JSON datapoints list publicly, with no conversion of its own.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class PatientMetricDataPointsModel(
    @SerializedName("datapoints")
    val dataPoints: List<PatientMetricDataPointModel>
)
