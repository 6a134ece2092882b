/*
 * Gson model for a referral's patient, keeping date_of_birth as an unparsed string.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * Medical history and the three entry lists are nullable and may be missing.
 */
internal data class ReferralPatientModel(
    @SerializedName("name") val name: String,
    @SerializedName("date_of_birth") val birthDate: String,
    @SerializedName("medical_history") val medicalHistory: MedicalHistoryModel?,
    @SerializedName("conditions") val conditions: List<ReferralEntryModel>?,
    @SerializedName("medications") val medications: List<ReferralEntryModel>?,
    @SerializedName("allergies") val allergies: List<ReferralEntryModel>?
)
