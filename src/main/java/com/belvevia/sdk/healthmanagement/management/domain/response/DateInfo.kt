/*
 * Wraps a java.util.Date; DateRange holds two, for start and stop.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

import java.util.Date

data class DateInfo(
    val date: Date
)
