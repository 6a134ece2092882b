/*
 * One opening-hours window read from JSON: all listed days share one start and end time, both kept
 * as unparsed strings.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.belvevia.sdk.maps.place.service.remote.response.DayOfWeekModel
import com.google.gson.annotations.SerializedName

internal data class AvailabilityWindow(
        @SerializedName("daysOfWeek") val days: List<DayOfWeekModel>,
        @SerializedName("availableStartTime") val startTime: String,
        @SerializedName("availableEndTime") val endTime: String
)
