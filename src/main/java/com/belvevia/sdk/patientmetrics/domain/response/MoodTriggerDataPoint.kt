/*
 * Holds a single mood trigger, identified only by its string key.
 */
package com.belvevia.sdk.patientmetrics.domain.response

data class MoodTriggerDataPoint(
    val key: String
)
