/*
 * Wraps the appointment_invites JSON array; the list is null when that key is absent.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.google.gson.annotations.SerializedName

internal data class AppointmentInvitesModel(
    @SerializedName("appointment_invites") val appointmentInvites: List<AppointmentInviteModel>? = null
)
