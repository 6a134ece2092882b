/*
 * Holds a mood trigger key read from JSON and wraps it in a domain MoodTriggerDataPoint.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.MoodTriggerDataPoint
import com.google.gson.annotations.SerializedName

data class MoodTriggerDataPointModel(
    @SerializedName("key")
    private val key: String
) {

    fun toMoodTriggerDataPoint(): MoodTriggerDataPoint = MoodTriggerDataPoint(key)
}
