/*
 * Turns remote opening-hour entries into per-day lists of opening periods. Each entry's start and
 * end strings are parsed into hours and minutes, the resulting period is paired with every day the
 * entry lists, and the pairs are grouped by day.
 */
package com.belvevia.sdk.maps.place.mapping

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.maps.place.domain.response.OpeningPeriod
import com.belvevia.sdk.maps.place.domain.response.OpeningPeriodsForDay
import com.belvevia.sdk.maps.place.service.remote.response.OpeningPeriodResponseModel
import javax.inject.Inject

internal class OpeningPeriodsMapper @Inject constructor(
    private val dateUtils: DateUtils
) {

    private fun toOpeningPeriod(dayEntry: OpeningPeriodResponseModel): OpeningPeriod {
        return with(dayEntry) {
            val (startHour, startMinutes) = parseHourMinute(startTime)
            val (endHour, endMinutes) = parseHourMinute(endTime)
            OpeningPeriod(startHour, startMinutes, endHour, endMinutes)
        }
    }

    /**
     * A null time gives (0, 0). If the hour or minute cannot be read, IllegalArgumentException
     * aborts the whole mapping call.
     */
    private fun parseHourMinute(time: String?): Pair<Int, Int> {
        return if (time != null) {
            val date = dateUtils.parse(time, DateFormatType.TIME)
            val hours = dateUtils.parse(date, DateFormatType.HOUR)
            val minutes = dateUtils.parse(date, DateFormatType.MINUTE)
            if (hours != null && minutes != null) {
                Pair(hours.toInt(), minutes.toInt())
            } else {
                throw IllegalArgumentException("provided time format is wrong $time")
            }
        } else {
            Pair(0, 0)
        }
    }

    /**
     * Entries missing either time are dropped first. Days keep the order in which they first
     * appear: {Mon, Tue 09:00–12:00} then {Mon 13:00–17:00} yields Mon → [09:00–12:00,
     * 13:00–17:00] and Tue → [09:00–12:00]. Empty input gives an empty list.
     */
    fun toOpeningPeriodsForDays(openingPeriodsForDayResponseModel: List<OpeningPeriodResponseModel>): List<OpeningPeriodsForDay> {
        return openingPeriodsForDayResponseModel
                .asSequence()
                .filter { it.startTime != null && it.endTime != null }
                .flatMap { dayEntry ->
                    dayEntry.daysOfWeek.asSequence().map {
                        Pair(it, toOpeningPeriod(dayEntry))
                    }
                }
                .groupBy(
                        keySelector = { it.first },
                        valueTransform = { it.second }
                )
                .map { (dayOfWeek, timePeriods) -> OpeningPeriodsForDay(dayOfWeek.toDayOfWeekType(), timePeriods) }
                .toList()

    }
}
