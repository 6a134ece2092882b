/*
 * Three statuses a MetricRange can carry: ALERT, MODERATE or OK.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

enum class MetricRangeStatus {
    ALERT,
    MODERATE,
    OK
}
