/*
 * Gson model for a referral's consultant, mapping snake_case JSON keys such as role_title and
 * medical_identifier onto Kotlin properties.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class ConsultantModel(
    @SerializedName("name") val name: String,
    @SerializedName("role_title") val role: String,
    @SerializedName("base64_signature") val signature: String,
    @SerializedName("medical_identifier") val medicalIdentifier: String
)
