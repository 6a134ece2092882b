/*
 * Forms the top of a three-level units hierarchy: a titled section holds items, and each item
 * holds options.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public data class MetricUnitsSection(
    val title: String,
    val items: List<MetricUnitsItem>,
)
