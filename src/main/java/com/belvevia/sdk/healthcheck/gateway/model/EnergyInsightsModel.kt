/*
 * Reads energy insights from JSON, made of a time step in seconds and a list of forecasts, and
 * converts them to the domain EnergyInsights.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.EnergyInsights
import com.google.gson.annotations.SerializedName

internal data class EnergyInsightsModel(
    @SerializedName("timestep_in_seconds")
    val timeStepInSeconds: Float,
    @SerializedName("forecasts")
    val combinations: List<EnergyForecastCombinationModel>
) {
    /**
     * Each forecast under the forecasts key becomes one combination, in the same order.
     */
    fun toEnergyInsights() = EnergyInsights(
        timeStepInSeconds = timeStepInSeconds,
        combinations = combinations.map { it.toEnergyForecastCombination() }
    )
}
