/*
 * Gson model of one aggregated value returned inside the datapoints list of getMetricAggregations.
 * toAggregate turns it into the domain PatientMetricDataPointAggregate, copying the metric id,
 * value and unit as they are.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPointAggregate
import com.google.gson.annotations.SerializedName

internal data class PatientMetricDataPointAggregateModel(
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
    val endTimeIso8601DateString: String?
) {
    /**
     * All three timestamps go through DateUtils with the same Zulu date-time format, so a server
     * change of timestamp format must be matched here. The nullable strings are handed to parse
     * unchanged.
     */
    fun toAggregate(dateUtils: DateUtils): PatientMetricDataPointAggregate {
        return PatientMetricDataPointAggregate(
            metricId = metricId,
            value = value,
            unitIsoCode = unitIsoCode,
            createdDate = dateUtils.parse(createdAtIso8601DateString, DateFormatType.YYYYMMDD_HHMMSS_ZULU),
            startTime = dateUtils.parse(startTimeIso8601DateString, DateFormatType.YYYYMMDD_HHMMSS_ZULU),
            endTime = dateUtils.parse(endTimeIso8601DateString, DateFormatType.YYYYMMDD_HHMMSS_ZULU)
        )
    }
}
