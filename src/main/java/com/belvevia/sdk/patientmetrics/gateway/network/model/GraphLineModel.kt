/*
 * Holds one labelled line of a graph as read from JSON, for conversion to a domain GraphLine.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.patientmetrics.domain.response.GraphLine
import com.google.gson.annotations.SerializedName

data class GraphLineModel(
    @SerializedName("label")
    private val label: String,
    @SerializedName("points")
    private val points: List<GraphPointModel>
) {

    /**
     * map keeps point order, and each point converts with the given DateUtils.
     */
    fun toGraphLine(dateUtils: DateUtils): GraphLine = GraphLine(
        label = label,
        graphPoints = points.map { it.toGraphPoint(dateUtils) }
    )
}
