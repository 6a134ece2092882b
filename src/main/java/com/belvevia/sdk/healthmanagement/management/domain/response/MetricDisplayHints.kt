/*
 * Text for showing a metric; its unit and aggregate may be null.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class MetricDisplayHints(
    val name: String,
    val unit: String?,
    val aggregate: String?
)
