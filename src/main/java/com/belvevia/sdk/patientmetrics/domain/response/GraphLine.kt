/*
 * Names one graph series and keeps its points in list order.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public data class GraphLine(
    val label: String,
    val graphPoints: List<GraphPoint>,
)
