/*
 * Reads the three-letter day codes in the opening-hours JSON into enum constants through their
 * SerializedName, then converts each one to the matching domain day type.
 */
package com.belvevia.sdk.maps.place.service.remote.response

import com.belvevia.sdk.maps.place.domain.response.DayOfWeekType
import com.google.gson.annotations.SerializedName

internal enum class DayOfWeekModel(private val day: String) {
    /**
     * Gson matches values against these annotations; a code not listed here becomes a null list
     * entry instead of raising an error.
     */
    @SerializedName("mon")
    MONDAY("mon"),

    @SerializedName("tue")
    TUESDAY("tue"),

    @SerializedName("wed")
    WEDNESDAY("wed"),

    @SerializedName("thu")
    THURSDAY("thu"),

    @SerializedName("fri")
    FRIDAY("fri"),

    @SerializedName("sat")
    SATURDAY("sat"),

    @SerializedName("sun")
    SUNDAY("sun")
    ;

    /**
     * The when covers all seven constants, so adding a constant without a branch here makes the
     * build fail.
     */
    fun toDayOfWeekType(): DayOfWeekType {
        return when (this) {
            MONDAY -> DayOfWeekType.MONDAY
            TUESDAY -> DayOfWeekType.TUESDAY
            WEDNESDAY -> DayOfWeekType.WEDNESDAY
            THURSDAY -> DayOfWeekType.THURSDAY
            FRIDAY -> DayOfWeekType.FRIDAY
            SATURDAY -> DayOfWeekType.SATURDAY
            SUNDAY -> DayOfWeekType.SUNDAY
        }
    }
}
