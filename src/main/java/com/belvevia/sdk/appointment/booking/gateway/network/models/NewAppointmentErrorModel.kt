/*
 * Error body for a new appointment, where @JvmOverloads exposes the default-argument constructors
 * to Java. available_slots holds SlotModel objects while availability_slot holds plain strings,
 * and any absent key stays null.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

internal data class NewAppointmentErrorModel @JvmOverloads constructor(
    @SerializedName("error") val error: String? = null,
    @SerializedName("available_slots") val availableSlots: List<SlotModel>? = null,
    @SerializedName("availability_slot") val availableSlot: List<String>? = null
)
