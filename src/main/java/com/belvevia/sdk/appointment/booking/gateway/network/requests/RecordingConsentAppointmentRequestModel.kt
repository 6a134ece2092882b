/*
 * Puts one recording_consent boolean under "appointment", so the JSON reads {"appointment":
 * {"recording_consent": false}}.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.requests

import com.google.gson.annotations.SerializedName

data class RecordingConsentAppointmentRequestModel(
    @SerializedName("appointment") val appointmentModel: RecordingConsentModel
) {

    data class RecordingConsentModel(
        @SerializedName("recording_consent") val recordingConsent: Boolean
    )
}
