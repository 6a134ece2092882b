package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Input metrics
 *
 * Input metrics are defined in reference data for clients to know what inputs are available.
 * The format allow for simple viewing of metrics and input into a UI for a user to form a request.
 * Note that a request can be targeted at an input metric ID or a data model target.
 */
data class InputMetric(
    /**
     * Unique key for the input metric.
     */
    val id: String,
    /**
     *  Descriptive name of the metric
     */
    val name: String,
    /**
     * ISO derived code for the unit of measurement
     */
    val unitIsoCode: String,
    /**
     * Hints for how the metric should be displayed
     */
    val displayHints: MetricDisplayHints
)
