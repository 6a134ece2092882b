package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * The appointment a referral was written in; only its notes are read, and either may be null.
 */
internal data class ReferralAppointmentModel(
    @SerializedName("history_notes") val historyNotes: String?,
    @SerializedName("examination_notes") val examinationNotes: String?
)
