/*
 * Holds one appointment entry as Gson reads it from JSON, pairing its id, time, medium and state
 * strings with a nested ConsultantModel taken from the consultant key.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

internal data class AppointmentListItemModel(
    @SerializedName("id") val id: String,
    @SerializedName("time") val time: String,
    @SerializedName("medium") val medium: String,
    @SerializedName("state") val state: String,
    @SerializedName("consultant") val consultantModel: ConsultantModel
)
