/*
 * Describes an appointment to book as a Gson body with snake_case keys, which goes inside
 * BookSlotRequestModel under "appointment". Fields typed as non-null String are required, while
 * the specialist, image, GP consent and language may be null.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.requests

import com.google.gson.annotations.SerializedName

data class AppointmentRequestModel(
    @SerializedName("patient_id") val patientId: String,
    @SerializedName("medium") val medium: String,
    @SerializedName("profession") val doctorType: String,
    @SerializedName("specialist_id") val doctorId: String?,
    @SerializedName("preferred_date") val preferredDate: String,
    @SerializedName("preferred_time") val preferredTime: String,
    @SerializedName("timezone_offset") val timezoneOffset: String,
    @SerializedName("patient_note") val notes: String,
    @SerializedName("image") val image: String?,
    @SerializedName("gp_consent") val gpConsent: Boolean?,
    @SerializedName("language_requested") val languageRequested: String?
)
