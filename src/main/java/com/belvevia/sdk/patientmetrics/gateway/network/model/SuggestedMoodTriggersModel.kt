/*
 * Reads the JSON suggestions and triggers lists of mood triggers and converts both into one
 * MoodTriggersResponse.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodTriggersResponse
import com.belvevia.sdk.healthmanagement.mood.gateway.network.response.MoodTriggerModel
import com.google.gson.annotations.SerializedName

internal data class SuggestedMoodTriggersModel(
    @SerializedName("suggestions")
    private val suggestions: List<MoodTriggerModel>,
    @SerializedName("triggers")
    private val triggers: List<MoodTriggerModel>
) {

    fun toMoodTriggersResponse(): MoodTriggersResponse {
        // Arguments are positional: suggestions first, then triggers, so swapping them would swap
        // the lists in the response.
        return MoodTriggersResponse(
            suggestions.map { it.toMoodTrigger() },
            triggers.map { it.toMoodTrigger() }
        )
    }
}
