/*
 * Two-value enum telling whether a metric's input is MANUAL or SYNC.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

enum class MetricInputType {
    MANUAL,
    SYNC
}
