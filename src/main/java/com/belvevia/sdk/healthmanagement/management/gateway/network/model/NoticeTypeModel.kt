/*
 * Lists the notice types read through EnumDefaultValueDeserializer; UNKNOWN is the constant marked
 * with EnumDefaultValue and has no JSON name of its own.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.belvevia.sdk.core.json.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
internal enum class NoticeTypeModel {
    @SerializedName("Appointment")
    APPOINTMENT,
    @SerializedName("Medication")
    MEDICATION,
    @EnumDefaultValue
    UNKNOWN
}
