/*
 * Gson maps one booking option from JSON into this class; every field is nullable and defaults to
 * null, so missing keys leave it null.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class BookingOptionModel(
        @SerializedName("profession") val profession: String? = null,
        @SerializedName("label") val label: String? = null,
        @SerializedName("next_availability_slot") val nextAvailabilitySlot: NextAvailabilitySlotModel? = null,
        @SerializedName("text") val extraInformation: String? = null
)
