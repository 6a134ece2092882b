/*
 * Groups EnergyCombination entries under one curtain toggle state; EnergySimulation holds a list
 * of these.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class EnergyToggle(
    val curtainToggle: EnergyCurtainToggle,
    val energyCombinations: List<EnergyCombination>
)
