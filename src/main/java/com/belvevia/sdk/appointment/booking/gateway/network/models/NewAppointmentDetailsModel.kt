/*
 * Gson target for new-appointment details. Both lists default to null, so an absent key leaves
 * that list null rather than empty.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

internal data class NewAppointmentDetailsModel(
    @SerializedName("communication_methods") val communicationMethods: List<String>? = null,
    @SerializedName("booking_options") val bookingOptions: List<BookingOptionModel>? = null
)
