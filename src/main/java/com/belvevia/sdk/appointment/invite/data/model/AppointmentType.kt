/*
 * Enumerates appointment types read from JSON; only FACE_TO_FACE carries a wire name.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.belvevia.sdk.core.json.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
internal enum class AppointmentType {
    @SerializedName("face_to_face")
    FACE_TO_FACE,

    @EnumDefaultValue
    UNKNOWN
}
