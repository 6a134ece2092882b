package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.EnergySimulation
import com.google.gson.annotations.SerializedName

/**
 * Represents an energy simulation configuration.
 *
 * @property alertnessTimes Times of the alertness values.
 * @property energyToggles List of toggles of the simulation.
 * @property alertnessThresholds Thresholds for the alertness curve.
 */
internal data class EnergySimulationModel(
    @SerializedName("alertness_times")
    var alertnessTimes: List<String>,

    @SerializedName("energy_toggles")
    var energyToggles: List<EnergyToggleModel>,

    @SerializedName("alertness_thresholds")
    var alertnessThresholds: List<Float>
) {
    /**
     * Only the toggles are mapped, and they keep their order. Times and thresholds are passed
     * through unchanged, and no length check ties alertnessTimes to the other lists.
     */
    fun toEnergySimulation(): EnergySimulation {
        return EnergySimulation(
            alertnessTimes,
            energyToggles.map { it.toEnergyToggle() },
            alertnessThresholds
        )
    }
}
