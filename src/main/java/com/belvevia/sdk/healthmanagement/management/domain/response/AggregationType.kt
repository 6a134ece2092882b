package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Enumeration that defines how tracked data is aggregated.
 */
enum class AggregationType {
    /**
     * Cumulates the tracking data.
     */
    SUM,

    /**
     * Only the latest data is relevant.
     */
    LATEST,

    /**
     * Average of the tracked data.
     */
    AVERAGE
}
