/*
 * Puts an AppointmentRequestModel one level down, under the JSON key "appointment".
 */
package com.belvevia.sdk.appointment.booking.gateway.network.requests

import com.google.gson.annotations.SerializedName

data class BookSlotRequestModel(
    @SerializedName("appointment") val appointmentModel: AppointmentRequestModel
)
