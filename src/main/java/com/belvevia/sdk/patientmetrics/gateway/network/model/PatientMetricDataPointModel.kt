/*
 * Gson model of one recorded data point, used in the data point list that postDataPoints sends and
 * getMetricData returns. toDataPoint builds the domain PatientMetricDataPoint from it, passing
 * ids, value, unit, origin, source and note through unchanged.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPoint
import com.google.gson.annotations.SerializedName

internal data class PatientMetricDataPointModel(
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("metric_id")
    val metricId: String,
    @SerializedName("value")
    val value: Float,
    @SerializedName("unit")
    val unitIsoCode: String,
    @SerializedName("created_at")
    val createdAtIso8601DateString: String?,
    @SerializedName("start_time")
    val startTimeIso8601DateString: String?,
    @SerializedName("end_time")
    val endTimeIso8601DateString: String?,
    @SerializedName("triggers")
    val triggers: List<MoodTriggerDataPointModel>,
    @SerializedName("origin")
    val origin: String?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("note")
    val note: String?
) {
    /**
     * The created, start and end timestamps are all parsed with the Zulu date-time format. Each
     * trigger model is converted on its own, keeping list order, and an empty triggers list gives
     * an empty list in the domain object.
     */
    fun toDataPoint(dateUtils: DateUtils): PatientMetricDataPoint {
        return PatientMetricDataPoint(
            eventId = eventId,
            metricId = metricId,
            value = value,
            unitIsoCode = unitIsoCode,
            createdDate = dateUtils.parse(createdAtIso8601DateString, DateFormatType.YYYYMMDD_HHMMSS_ZULU),
            startTime = dateUtils.parse(startTimeIso8601DateString, DateFormatType.YYYYMMDD_HHMMSS_ZULU),
            endTime = dateUtils.parse(endTimeIso8601DateString, DateFormatType.YYYYMMDD_HHMMSS_ZULU),
            origin = origin,
            source = source,
            triggers = triggers.map { it.toMoodTriggerDataPoint() },
            note = note
        )
    }
}
