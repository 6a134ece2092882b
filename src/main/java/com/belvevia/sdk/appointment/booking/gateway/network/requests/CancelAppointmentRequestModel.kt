/*
 * Cancellation body with a reason id and new reason text, both nullable and sent as
 * "cancel_reason_id" and "new_cancel_reason".
 */
package com.belvevia.sdk.appointment.booking.gateway.network.requests

import com.google.gson.annotations.SerializedName

data class CancelAppointmentRequestModel(
    @SerializedName("cancel_reason_id") val cancelReasonId: String?,
    @SerializedName("new_cancel_reason") val cancelReason: String?
)
