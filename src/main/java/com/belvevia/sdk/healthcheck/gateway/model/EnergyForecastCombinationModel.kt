package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.EnergyForecastCombination
import com.google.gson.annotations.SerializedName

/**
 * Represents a combination of energy forecasts and the curtain toggle.
 *
 * @property curtainToggle The current curtain toggle.
 * @property forecast List of forecasted energy levels for specific times.
 */
internal data class EnergyForecastCombinationModel(
    @SerializedName("curtain_toggle")
    var curtainToggle: CurtainToggleModel,

    @SerializedName("forecast")
    var forecast: List<EnergyForecastModel>
) {
    /**
     * The curtain toggle is converted first. Forecast entries are mapped one by one in their
     * original order, and an empty forecast list gives an empty list.
     */
    fun toEnergyForecastCombination(): EnergyForecastCombination =
        EnergyForecastCombination(curtainToggle.toEnergyCurtainToggle(), forecast.map { it.toEnergyForecast() })
}
