/*
 * Carries one reason record as Gson reads it from JSON, with @SerializedName mapping each
 * snake_case key onto a camelCase property. showReason is the only Boolean, and created_at and
 * updated_at are kept as raw strings rather than parsed into times.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

internal data class AppointmentLowRatingReasonModel(
    @SerializedName("cancel_reason_id") val cancelReasonId: String,
    @SerializedName("cancel_reason_type") val cancelReasonType: String,
    @SerializedName("consultant_type") val consultantType: String,
    @SerializedName("show_reason") val showReason: Boolean,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("reason") val reason: String,
    @SerializedName("id") val id: String
)
