/*
 * Maps the JSON datapoints and graph keys onto a domain DetailView through toDetailView.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.patientmetrics.domain.response.DetailView
import com.google.gson.annotations.SerializedName

internal data class DetailViewModel(
    @SerializedName("datapoints")
    private val dataPoints: List<PatientMetricDataPointModel>,
    @SerializedName("graph")
    private val graph: GraphModel
) {

    /**
     * Passes one DateUtils to each data point and to the graph; an empty datapoints list maps to
     * an empty list.
     */
    fun toDetailView(dateUtils: DateUtils): DetailView = DetailView(
        patientMetricDataPoints = dataPoints.map { it.toDataPoint(dateUtils) },
        graph = graph.toGraph(dateUtils)
    )
}
