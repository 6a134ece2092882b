/*
 * Describes one metric: its id, name and unit ISO code.
 */
package com.belvevia.sdk.patientmetrics.domain.response

data class PatientMetric(
    val id: String,
    val name: String,
    val unitIsoCode: String
)
