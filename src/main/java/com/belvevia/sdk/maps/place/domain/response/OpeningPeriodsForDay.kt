/*
 * Groups the opening intervals that apply to a single day of the week.
 */
package com.belvevia.sdk.maps.place.domain.response

data class OpeningPeriodsForDay(
    val dayType: DayOfWeekType,
    val openingPeriods: List<OpeningPeriod>
)
