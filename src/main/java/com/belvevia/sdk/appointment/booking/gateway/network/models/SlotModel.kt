/*
 * Describes one slot read from JSON. id and consultantId are required strings, time and
 * appointmentId default to null, and available_for_booking is read into the Boolean isAvailable.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

internal data class SlotModel(
    @SerializedName("id") val id: String,
    @SerializedName("consultant_id") val consultantId: String,
    @SerializedName("time") val time: String? = null,
    @SerializedName("appointment_id") val appointmentId: String? = null,
    @SerializedName("available_for_booking") val isAvailable: Boolean
)
