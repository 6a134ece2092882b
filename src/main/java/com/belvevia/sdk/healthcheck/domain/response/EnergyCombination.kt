/*
 * Immutable value holder for wake, sleep and peak-alertness strings plus two float lists.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class EnergyCombination(
    val wakeTime: String,
    val sleepTime: String,
    val peakAlertness: String,
    val levelTotals: List<Float>,
    val alertnessLevel: List<Float>
)
