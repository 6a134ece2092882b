/*
 * Pairs one curtain toggle state with its forecast points; EnergyInsights holds a list of these.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class EnergyForecastCombination(
    val curtainToggle: EnergyCurtainToggle,
    val forecast: List<EnergyForecast>
)
