package com.belvevia.sdk.healthcheck.domain.response

/**
 * Data class that holds information about the metric range
 *
 * @property min
 *  minimum range
 * @property max
 *  maximum range
 * @property status
 *  range status
 */
public data class Range(
    val min: Float,
    val max: Float,
    val status: RangeStatus
)
