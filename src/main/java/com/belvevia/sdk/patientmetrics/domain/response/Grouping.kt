/*
 * Declares seven grouping choices; declaration order sets ordinals, so reordering changes ordinal
 * values.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public enum class Grouping {
    // Date periods
    QUARTERLY,
    MONTHLY,
    WEEKLY,
    LAST_SEVEN_DAYS,

    DAILY,

    // Time periods
    HOURLY,
    MINUTELY,
}
