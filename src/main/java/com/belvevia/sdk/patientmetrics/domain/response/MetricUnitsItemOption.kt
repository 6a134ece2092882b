/*
 * Describes one option by id and title, flags whether it is the locale default, and maps string
 * keys to string units.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public data class MetricUnitsItemOption(
    val id: String,
    val title: String,
    val isLocaleDefault: Boolean,
    val units: Map<String, String>,
)
