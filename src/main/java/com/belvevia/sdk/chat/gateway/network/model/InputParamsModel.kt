/*
 * Gives input-parameter payloads a shared optional type string; each subclass adds its own fields.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal open class InputParamsModel {
    @SerializedName("type")
    val type: String? = null

    /**
     * Range values for a stepper control, read as floats from start, end and step.
     */
    data class StepperModel(
        @SerializedName("start")
        val start: Float,
        @SerializedName("end")
        val end: Float,
        @SerializedName("step")
        val step: Float
    ) : InputParamsModel()

    data class TimePickerModel(
        @SerializedName("default_time")
        val defaultTime: String?
    ) : InputParamsModel()
}
