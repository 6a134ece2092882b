/*
 * Input requests that a chat message can carry, with one sealed subclass per kind. Each subclass
 * holds a private InputType and, except PhoneInput, a typed params model. Only TextInput's params
 * may be null, so callers tell the kinds apart by subclass.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.sdk.chat.gateway.network.deserializer.InputModelDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson hands every read of this type to InputModelDeserializer instead of reflective field
 * mapping.
 */
@JsonAdapter(InputModelDeserializer::class)
internal sealed class InputModel {

    data class TextInput(
            @SerializedName("type") private val type: InputType,
            @SerializedName("params") val params: TextParamsModel?) : InputModel()

    data class DateInput(
            @SerializedName("type") private val type: InputType,
            @SerializedName("params") val params: DateParamsModel) : InputModel()

    data class PhoneInput(@SerializedName("type") private val type: InputType) : InputModel()

    data class SymptomInput(
            @SerializedName("type") private val type: InputType,
            @SerializedName("params") val params: SymptomParamsModel) : InputModel()

    data class ChoicesInput(
            @SerializedName("type") private val type: InputType,
            @SerializedName("params") val params: ChoicesParamsModel) : InputModel()

    data class TextAndFilesInput(
            @SerializedName("type") private val type: InputType,
            @SerializedName("params") val params: TextAndFilesParamsModel) : InputModel()
}
