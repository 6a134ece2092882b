/*
 * Puts UpdateTranslatorModel under "appointment", so the JSON is {"appointment":
 * {"language_requested": ...}}.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.requests

import com.google.gson.annotations.SerializedName

data class UpdateTranslatorRequestModel(
    @SerializedName("appointment")
    val appointmentUpdateTranslatorModel: UpdateTranslatorModel
)
