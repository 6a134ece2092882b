/*
 * Seven states a metric item may carry, with UNKNOWN as one of them.
 */
package com.belvevia.sdk.healthcheck.domain.response

enum class HealthMetricItemStatus {
    REPORTED,
    INCOMPLETE,
    COMPLETE,
    TAKING_MEDICATION,
    NOT_APPLICABLE,
    VACCINATED,
    UNKNOWN
}
