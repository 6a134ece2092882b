/*
 * Simulation result holding alertness time strings, per-toggle combination groups and float
 * alertness thresholds.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class EnergySimulation(
    val alertnessTimes: List<String>,
    val energyToggles: List<EnergyToggle>,
    val alertnessThresholds: List<Float>
)
