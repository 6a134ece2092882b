/*
 * Parses the mood schema response into moods, triggers and wheel, and converts the whole tree into
 * the domain MoodSchema through each child model's own mapper.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network.response

import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodSchema
import com.google.gson.annotations.SerializedName

internal data class MoodSchemaModel(
    @SerializedName("moods")
    private val moods: List<MoodModel>,
    @SerializedName("triggers")
    private val triggers: List<MoodTriggerModel>,
    @SerializedName("wheel")
    private val moodWheel: MoodWheelModel
) {

    /**
     * Each list keeps its JSON order, because map builds the new list element by element.
     */
    fun toMoodSchema(): MoodSchema =
        MoodSchema(
            moods = moods.map(MoodModel::toMood),
            triggers = triggers.map(MoodTriggerModel::toMoodTrigger),
            moodWheel = moodWheel.toMoodWheel()
        )
}
