/*
 * Identifies a data point by metric and event ids; origin may be omitted.
 */
package com.belvevia.sdk.patientmetrics.domain.request

data class DeletePatientMetricDataPointRequest(
    val metricId: String,
    val eventId: String,
    val origin: String? = null
)
