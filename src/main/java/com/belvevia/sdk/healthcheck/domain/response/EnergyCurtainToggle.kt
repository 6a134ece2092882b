/*
 * Two-state enum that EnergyForecastCombination and EnergyToggle each use to key their data.
 */
package com.belvevia.sdk.healthcheck.domain.response

enum class EnergyCurtainToggle {
    OPEN, CLOSED
}
