/*
 * Groups the lines, the y-axis labels and the y-axis bounds into one graph value.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public data class Graph(
    val graphLines: List<GraphLine>,
    val yLabels: List<GraphLabel>,
    val yRange: GraphRange,
)
