/*
 * Gives one title to a list of MetricUnitsItemOption entries.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public data class MetricUnitsItem(
    val title: String,
    val options: List<MetricUnitsItemOption>,
)
