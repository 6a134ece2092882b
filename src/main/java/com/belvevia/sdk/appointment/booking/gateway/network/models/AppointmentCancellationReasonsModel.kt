/*
 * Cancellation reason read by Gson; id and reason both default to null if the JSON omits them.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class AppointmentCancellationReasonsModel(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("reason")
    val reason: String? = null
)
