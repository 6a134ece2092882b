/*
 * Records one measured value of a metric with its unit, plus optional dates, origin, source, mood
 * triggers and a note.
 */
package com.belvevia.sdk.patientmetrics.domain.response

import java.util.Date
import java.util.UUID

data class PatientMetricDataPoint(
    val eventId: String = UUID.randomUUID().toString(),
    val metricId: String,
    val value: Float,
    val unitIsoCode: String,
    val createdDate: Date? = null,
    val startTime: Date? = null,
    val endTime: Date? = null,
    val origin: String? = null,
    val source: String? = null,
    val triggers: List<MoodTriggerDataPoint> = emptyList(),
    val note: String? = null
)
