/*
 * Two-valued tag distinguishing progress-style from threshold-style reference values.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

enum class ReferenceValuesType {
    PROGRESS,
    THRESHOLDS
}
