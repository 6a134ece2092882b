package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.EnergyInsights
import com.google.gson.annotations.SerializedName

data class EnergyInsightsModel(
    @SerializedName("timestep_in_seconds")
    val timeStepInSeconds: Float,
    @SerializedName("forecasts")
    val combinations: List<EnergyForecastCombinationModel>
) {
    /**
     * Forecasts keep their server order, and the timestep is passed on in seconds without
     * conversion.
     */
    fun toEnergyInsights() = EnergyInsights(
        timestepInSeconds = timeStepInSeconds,
        forecasts = combinations.map { it.toEnergyForecastCombination() }
    )
}
