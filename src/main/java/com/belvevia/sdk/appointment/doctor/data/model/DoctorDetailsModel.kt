/*
 * Gson target for a doctor-details response. Every field is nullable, so a missing key
 * deserializes to null, and DoctorExtendedMapper decides which fields must be present.
 */
package com.belvevia.sdk.appointment.doctor.data.model

import com.google.gson.annotations.SerializedName

data class DoctorDetailsModel(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("avatar_full_url") val avatar: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("medical_identifier") val medicalIdentifier: String?,
    @SerializedName("medical_identifier_label") val medicalIdentifierLabel: String?,
    @SerializedName("gmc_number") val gmcNumber: String?,
    @SerializedName("profession_name") val professionName: String?
)
