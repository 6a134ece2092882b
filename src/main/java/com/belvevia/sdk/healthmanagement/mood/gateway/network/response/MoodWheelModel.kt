/*
 * Holds the wheel's ring list from the JSON field rings and converts each ring through RingModel.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network.response

import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodWheel
import com.google.gson.annotations.SerializedName

internal data class MoodWheelModel(
    @SerializedName("rings")
    private val rings: List<RingModel>
) {

    fun toMoodWheel(): MoodWheel = MoodWheel(rings = rings.map(RingModel::toRing))
}
