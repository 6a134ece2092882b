/*
 * Lists the kinds of notice detail, matched against hyphenated or lowercase JSON strings, such as
 * "start-date" to START_DATE, and read through EnumDefaultValueDeserializer, which has UNKNOWN
 * marked as its default.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.belvevia.sdk.core.json.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
internal enum class NoticeValueDetailType {
    @SerializedName("start-date")
    START_DATE,
    @SerializedName("duration")
    DURATION,
    @SerializedName("directions")
    DIRECTIONS,
    @SerializedName("dose")
    DOSE,
    @SerializedName("type")
    TYPE,
    @EnumDefaultValue
    UNKNOWN
}
