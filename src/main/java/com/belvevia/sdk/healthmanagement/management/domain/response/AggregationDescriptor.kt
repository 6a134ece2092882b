/*
 * Holds a single integer precision that describes an aggregation.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class AggregationDescriptor(
    val precision: Int
)
