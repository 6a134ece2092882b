/*
 * Rating body with a reason id, an integer rating and a comment. All three are nullable, and
 * nothing here limits the rating's range.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.requests

import com.google.gson.annotations.SerializedName

data class RateAppointmentRequestModel(
    @SerializedName("reason_id") val reasonId: String?,
    @SerializedName("rating") val rating: Int?,
    @SerializedName("comment") val comment: String?
)
