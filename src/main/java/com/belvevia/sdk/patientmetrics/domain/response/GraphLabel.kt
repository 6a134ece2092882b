/*
 * Pairs display text with the float value it marks on a graph's y axis.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public data class GraphLabel(
    val label: String,
    val value: Float,
)
