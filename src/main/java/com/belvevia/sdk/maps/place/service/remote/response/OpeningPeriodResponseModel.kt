/*
 * One opening-hours period: the days it applies to, plus start and end times kept as raw strings
 * that may be absent.
 */
package com.belvevia.sdk.maps.place.service.remote.response

import com.google.gson.annotations.SerializedName

internal data class OpeningPeriodResponseModel(
    @SerializedName("days_of_week")
    var daysOfWeek: List<DayOfWeekModel>,
    @SerializedName("available_start_time")
    var startTime: String?,
    @SerializedName("available_end_time")
    var endTime: String?
)
