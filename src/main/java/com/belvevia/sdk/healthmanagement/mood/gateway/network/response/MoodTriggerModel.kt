/*
 * Parses a trigger entry with its key, label and nested icon object; toMoodTrigger flattens it for
 * the domain layer.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network.response

import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodTrigger
import com.google.gson.annotations.SerializedName

internal data class MoodTriggerModel(
    @SerializedName("key")
    private val key: String,
    @SerializedName("label")
    private val label: String,
    @SerializedName("icon")
    private val icon: MoodTriggerIconModel
) {

    /**
     * The nested icon object is reduced to its URL string, so MoodTrigger holds only plain values.
     */
    fun toMoodTrigger(): MoodTrigger =
        MoodTrigger(
            key = key,
            label = label,
            iconUrl = icon.getImageUrl()
        )
}
