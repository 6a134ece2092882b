/*
 * Appointment block of a receipt, mapped by Gson: time and type as raw strings, length as whole
 * minutes.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class ReceiptAppointmentDetailsModel(
    @SerializedName("time")
    val time: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("length_in_minutes")
    val lengthInMinutes: Int
)
