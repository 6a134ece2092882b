/*
 * Reads a curtain state with its energy combinations from JSON and builds the domain EnergyToggle,
 * handing each part to CurtainToggleModel or EnergyCombinationModel.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.EnergyToggle
import com.google.gson.annotations.SerializedName

data class EnergyToggleModel(
    @SerializedName("curtain_toggle")
    val curtainToggle: CurtainToggleModel,
    @SerializedName("energy_combinations")
    val energyCombinations: List<EnergyCombinationModel>
) {
    /**
     * Combinations keep their order, and an empty list stays empty.
     */
    fun toEnergyToggle() = EnergyToggle(
        curtainToggle = curtainToggle.toEnergyCurtainToggle(),
        energyCombinations = energyCombinations.map { it.toEnergyCombination() }
    )
}
