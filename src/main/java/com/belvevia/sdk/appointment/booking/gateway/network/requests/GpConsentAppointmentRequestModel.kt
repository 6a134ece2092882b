/*
 * Puts one gp_consent boolean under "appointment", so the JSON reads {"appointment":
 * {"gp_consent": true}}.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.requests

import com.google.gson.annotations.SerializedName

data class GpConsentAppointmentRequestModel(
    @SerializedName("appointment") val appointmentModel: GpConsentAppointmentModel
) {

    data class GpConsentAppointmentModel(
        @SerializedName("gp_consent") val gpConsent: Boolean
    )
}
