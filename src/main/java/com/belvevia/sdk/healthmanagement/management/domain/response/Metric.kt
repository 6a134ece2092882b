/*
 * Immutable response model for one plan metric, exposed as a PlanDataItem through its overridden
 * id.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * The aggregate may be null, and iconUrl defaults to null when it is not passed.
 */
data class Metric(
    override val id: String,
    val name: String,
    val inputType: MetricInputType,
    val referenceValues: ReferenceValues,
    val aggregate: Float?,
    val unit: String,
    val recommendedAggregations: List<RecommendedAggregation>,
    val inputMetrics: List<InputMetric>,
    val displayHints: MetricDisplayHints,
    val aggregationDescriptor: AggregationDescriptor,
    val iconUrl: String? = null
) : PlanDataItem
