/*
 * Parses a wheel segment that refers to a mood through mood_id.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network.response

import com.belvevia.sdk.healthmanagement.mood.domain.response.Segment
import com.google.gson.annotations.SerializedName

internal data class SegmentModel(
    @SerializedName("mood_id")
    private val moodId: Float
) {

    /**
     * toInt truncates, so 7.0 and 7.9 both give "7", the same string a Mood with id 7 has.
     */
    fun toSegment(): Segment = Segment(moodId = moodId.toInt().toString())
}
