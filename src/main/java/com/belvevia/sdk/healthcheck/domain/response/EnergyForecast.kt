/*
 * One forecast point: a datetime string paired with an alertness value that may be null.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class EnergyForecast(
    val datetime: String,
    val alertness: Float?
)
