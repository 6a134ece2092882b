/*
 * Holds a combined value for one metric with its unit and optional dates, but no event id.
 */
package com.belvevia.sdk.patientmetrics.domain.response

import java.util.Date

data class PatientMetricDataPointAggregate(
    val metricId: String,
    val value: Float,
    val unitIsoCode: String,
    val createdDate: Date? = null,
    val startTime: Date? = null,
    val endTime: Date? = null
)
