/*
 * Parses one wheel ring from the JSON fields width, start_angle and segments.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network.response

import com.belvevia.sdk.healthmanagement.mood.domain.response.Ring
import com.google.gson.annotations.SerializedName

internal data class RingModel(
    @SerializedName("width")
    private val width: Float,
    @SerializedName("start_angle")
    private val startAngle: Float,
    @SerializedName("segments")
    private val segments: List<SegmentModel>
) {

    /**
     * Width and start angle pass through unchanged; segments are converted one by one in their
     * listed order.
     */
    fun toRing(): Ring = Ring(
        width = width,
        startAngle = startAngle,
        segments = segments.map(SegmentModel::toSegment)
    )
}
