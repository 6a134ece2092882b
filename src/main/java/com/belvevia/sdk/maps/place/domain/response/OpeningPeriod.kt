/*
 * Holds one opening interval as separate start and end hour and minute values.
 */
package com.belvevia.sdk.maps.place.domain.response

data class OpeningPeriod(
    val startTimeHour: Int,
    val startTimeMinute: Int,
    val endTimeHour: Int,
    val endTimeMinute: Int
)
