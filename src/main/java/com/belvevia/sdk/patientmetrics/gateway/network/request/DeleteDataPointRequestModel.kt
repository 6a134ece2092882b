/*
 * Body of the deleteDataPoints POST, naming one data point by metric id and event id, with an
 * optional origin.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class DeleteDataPointRequestModel(
    @SerializedName("metric_id")
    val metricId: String,
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("origin")
    val origin: String?
)
