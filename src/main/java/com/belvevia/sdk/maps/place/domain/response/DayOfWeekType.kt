package com.belvevia.sdk.maps.place.domain.response

/**
 * The day an [OpeningPeriodsForDay] applies to, Monday first.
 */
enum class DayOfWeekType {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
