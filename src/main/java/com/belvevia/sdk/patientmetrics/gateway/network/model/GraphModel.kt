/*
 * Gson model of a graph payload holding lines, y-axis labels and a y-axis range, which converts
 * into the domain Graph.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.patientmetrics.domain.response.Graph
import com.google.gson.annotations.SerializedName

data class GraphModel(
    @SerializedName("lines") val lines: List<GraphLineModel>,
    @SerializedName("y_labels") val yLabels: List<GraphLabelModel>,
    @SerializedName("y_range") val yRange: GraphRangeModel
) {
    /**
     * Only the lines take dateUtils; labels and range convert on their own, and both lists keep
     * their order.
     */
    fun toGraph(dateUtils: DateUtils): Graph =
        Graph(lines.map { it.toGraphLine(dateUtils) }, yLabels.map { it.toGraphLabel() }, yRange.toGraphRange())
}
