/*
 * Domain result that groups the moods, the triggers and the mood wheel into one value.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.response

data class MoodSchema(
    val moods: List<Mood>,
    val triggers: List<MoodTrigger>,
    val moodWheel: MoodWheel
)
