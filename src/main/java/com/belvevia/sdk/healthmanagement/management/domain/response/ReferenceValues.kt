/*
 * Holds optional ranges and an optional goal, tagged by a ReferenceValuesType.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class ReferenceValues(
    val ranges: List<MetricRange>?,
    val goal: Float?,
    val referenceValuesType: ReferenceValuesType
)
