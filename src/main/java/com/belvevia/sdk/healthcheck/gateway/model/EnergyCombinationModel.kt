/*
 * Reads one energy combination from JSON, made of the wake, sleep and peak alertness times as
 * strings plus two float series, and copies them unchanged into the domain EnergyCombination.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.EnergyCombination
import com.google.gson.annotations.SerializedName

data class EnergyCombinationModel(
    @SerializedName("wake_time")
    val wakeTime: String,
    @SerializedName("sleep_time")
    val sleepTime: String,
    @SerializedName("peak_alertness")
    val peakAlertness: String,
    @SerializedName("level_totals")
    val levelTotals: List<Float>,
    @SerializedName("alertness_level")
    val alertnessLevel: List<Float>
) {

    /**
     * Nothing is parsed or checked here: the time strings and lists pass on as received, and the
     * lengths of the two lists are not compared.
     */
    fun toEnergyCombination() = EnergyCombination(
        wakeTime = wakeTime,
        sleepTime = sleepTime,
        peakAlertness = peakAlertness,
        levelTotals = levelTotals,
        alertnessLevel = alertnessLevel
    )
}
