package com.belvevia.sdk.healthmanagement.mood.gateway.network.response

import com.belvevia.sdk.healthmanagement.mood.domain.response.Mood
import com.google.gson.annotations.SerializedName

internal data class MoodModel(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("label")
    private val label: String,
    @SerializedName("description")
    private val description:String
) {

    /**
     * The numeric id becomes its decimal string, e.g. 7 gives "7"; JSON "label" stays label.
     */
    fun toMood(): Mood = Mood(id = id.toString(), label = label, description = description)
}
