package com.belvevia.sdk.healthcheck.domain.response

/**
 * Data class that holds improvement
 *
 * @property label
 *  description of improvement
 * @property percentage
 *  improvement percentage
 */
public data class Improvement(
    val label: String,
    val percentage: Int
)
