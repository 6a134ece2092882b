package com.belvevia.sdk.healthcheck.domain.response

/**
 * Data class that holds metric value and its improvement
 *
 * @property value
 *  numerical value of the metric
 * @property valueDescription
 *  description of the metric
 * @property improvement
 *  metric improvement
 */
public data class Metric(
    val value: Float,
    val valueDescription: String,
    val improvement: Improvement?
)
