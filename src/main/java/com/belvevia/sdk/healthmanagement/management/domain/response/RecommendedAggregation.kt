/*
 * Immutable value pairing a timeframe and grouping with two aggregation types.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class RecommendedAggregation(
    val timeframe: Frequency,
    val grouping: Grouping,
    val type: AggregationType,
    val highlightAggregationType: AggregationType
)
