/*
 * Forecast result made of a float time step in seconds and per-toggle forecast combinations.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class EnergyInsights(
    val timeStepInSeconds: Float,
    val combinations: List<EnergyForecastCombination>
)
