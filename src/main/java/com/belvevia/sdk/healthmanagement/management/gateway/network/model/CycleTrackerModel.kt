/*
 * Converts a cycle tracker read from JSON into the domain CycleTracker, mapping each cycle through
 * its own conversion.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.CycleTracker
import com.google.gson.annotations.SerializedName

data class CycleTrackerModel(
    @SerializedName("id") val cycleTrackerId: String,
    @SerializedName("cycles") val cycles: List<CycleModel>?
) {

    fun toCycleTracker(): CycleTracker {
        // A missing or null cycles field becomes an empty list, so the domain tracker never
        // receives a null list.
        val domainCycles = cycles?.map { it.toCycle() } ?: emptyList()
        return CycleTracker(
            id = cycleTrackerId,
            cycles = domainCycles
        )
    }
}
