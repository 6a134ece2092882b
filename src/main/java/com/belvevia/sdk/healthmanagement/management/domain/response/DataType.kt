/*
 * Enumerates the kinds of item a DataReference can point to.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

enum class DataType {
    METRIC,
    REMINDER,
    ARTICLE,
    CYCLE_TRACKER,
    ENGAGEMENT,
    TIP,
    MOODS_FOR_WEEK,
    NOTICE,
    FOOD_SWAPS
}
