/*
 * Bundles a list of metric data points with one Graph value.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public data class DetailView(
    val patientMetricDataPoints: List<PatientMetricDataPoint>,
    val graph: Graph,
)
