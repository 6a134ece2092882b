/*
 * Declares three aggregation choices; declaration order fixes each constant's ordinal.
 */
package com.belvevia.sdk.patientmetrics.domain.response

public enum class AggregationType {
    SUM,
    LATEST,
    AVERAGE,
}
