/*
 * Lists the progress states of a rating feedback, read from JSON through
 * EnumDefaultValueDeserializer. Each SerializedName is the same as its constant's name.
 */
package com.belvevia.sdk.appointment.rating.data.remote

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.belvevia.sdk.core.json.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
internal enum class FeedbackProgressStatus {
    @SerializedName("IN_PROGRESS")
    IN_PROGRESS,
    @SerializedName("COMPLETED")
    COMPLETED,
    @SerializedName("EXPIRED")
    EXPIRED,
    /**
     * UNKNOWN is the constant marked EnumDefaultValue and declares no JSON name.
     */
    @EnumDefaultValue
    UNKNOWN
}
