/*
 * Gson model for a patient's medical history, whose text may be absent.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class MedicalHistoryModel(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String?
)
