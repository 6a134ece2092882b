/*
 * Gson wrapper for the getMetricAggregations response, holding the aggregates under the JSON key
 * datapoints.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class PatientMetricDataPointAggregatesModel(
    @SerializedName("datapoints")
    val dataPoints: List<PatientMetricDataPointAggregateModel>
)
