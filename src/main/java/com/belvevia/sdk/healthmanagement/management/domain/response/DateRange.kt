package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * A fully bordered date range where the start and stop dates are both specified
 */
data class DateRange(
    val startDateInfo: DateInfo,
    val stopDateInfo: DateInfo
)
