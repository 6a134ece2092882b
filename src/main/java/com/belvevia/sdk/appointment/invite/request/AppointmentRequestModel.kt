/*
 * Describes an appointment booking for Gson serialization, with each property sent under a
 * snake_case JSON key; consultation type and notes may be null.
 */
package com.belvevia.sdk.appointment.invite.request

import com.belvevia.sdk.appointment.invite.data.model.AppointmentType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The time key carries a java.util.Date, so its JSON text follows whatever date format the Gson
 * instance uses.
 */
internal data class AppointmentRequestModel(
    @SerializedName("appointment_invite_id")
    val inviteId: String,
    @SerializedName("time")
    val dateTime: Date,
    @SerializedName("clinic_id")
    val clinicId: String,
    @SerializedName("consultant_id")
    val consultantId: String,
    @SerializedName("consultation_type")
    val consultationType: AppointmentType?,
    @SerializedName("member_id")
    val patientId: String,
    @SerializedName("additional_notes")
    val patientNotes: String?
)
