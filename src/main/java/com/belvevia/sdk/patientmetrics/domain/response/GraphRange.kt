/*
 * Holds the lower and upper float bounds of a graph's y axis.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public data class GraphRange(
    val min: Float,
    val max: Float,
)
