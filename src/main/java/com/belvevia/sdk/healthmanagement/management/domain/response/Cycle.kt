/*
 * One cycle spans a DateRange, whose start and stop are both required.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class Cycle(
    val dateRange: DateRange
)
