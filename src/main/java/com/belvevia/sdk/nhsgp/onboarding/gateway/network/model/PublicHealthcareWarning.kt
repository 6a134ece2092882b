/*
 * Lists warnings the server may attach to public healthcare details.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.belvevia.sdk.core.json.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Parsing goes through EnumDefaultValueDeserializer; UNKNOWN carries the EnumDefaultValue marker
 * and has no JSON name.
 */
@JsonAdapter(EnumDefaultValueDeserializer::class)
internal enum class PublicHealthcareWarning {
    @SerializedName("patient_not_new") PATIENT_NOT_NEW,
    @EnumDefaultValue UNKNOWN
}
