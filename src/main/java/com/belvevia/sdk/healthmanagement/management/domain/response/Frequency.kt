package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Frequency represents the time period in which a summary (roll-up) of an item should be displayed
 * over for a group of items
 */
enum class Frequency(val defaultGrouping: Grouping) {
    /**
     *  Roll-up data over the past year
     */
    YEARLY(Grouping.MONTHLY),
    /**
     * Compare roll-up data over the last three months
     */
    QUARTERLY(Grouping.MONTHLY),
    /**
     * Compare roll-up data over the past month
     */
    MONTHLY(Grouping.DAILY),
    /**
     * Compare roll-up data over the past week
     */
    WEEKLY(Grouping.DAILY),
    /**
     * Compare roll-up data over the past rolling 7 days
     */
    LAST_SEVEN_DAYS(Grouping.LAST_SEVEN_DAYS),
    /**
     *  Compare roll-up data over the past 24 hours
     */
    DAILY(Grouping.HOURLY),
    /**
     * Compare roll-up data over the past 60 minutes
     */
    HOURLY(Grouping.MINUTELY)
}
