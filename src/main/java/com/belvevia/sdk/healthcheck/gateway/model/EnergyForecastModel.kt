package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.EnergyForecast
import com.google.gson.annotations.SerializedName

/**
 * Represents a forecast of energy levels at a specific point in time.
 *
 * @property datetime The date and time associated with the forecasted energy level.
 * @property alertness The alertness level forecasted for the given time.
 */
internal data class EnergyForecastModel(
    @SerializedName("datetime")
    var datetime: String,

    @SerializedName("alertness")
    var alertness: Float?
) {
    /**
     * alertness stays nullable, so a time without a forecast value is kept rather than dropped.
     * datetime stays the raw server string.
     */
    fun toEnergyForecast() =
        EnergyForecast(
            datetime = datetime,
            alertness = alertness
        )
}
