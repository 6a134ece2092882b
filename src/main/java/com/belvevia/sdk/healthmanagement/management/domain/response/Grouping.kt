package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 *  Data series that can be used for time series or aggregation functions
 */
enum class Grouping {
    /**
     * 3 month alignment on month
     */
    QUARTERLY,
    /**
     * 1 month alignment on day of month
     */
    MONTHLY,
    /**
     * Calendar week
     */
    WEEKLY,
    /**
     * Rolling 7 days
     */
    LAST_SEVEN_DAYS,
    /**
     * 24 hour alignment on hour of day
     */
    DAILY,
    /**
     * 60 minute alignment on minute of day
     */
    HOURLY,
    /**
     * 5 minute alignment on hour of day
     */
    MINUTELY
}
