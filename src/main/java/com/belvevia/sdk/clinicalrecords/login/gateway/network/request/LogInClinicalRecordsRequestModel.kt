/*
 * Carries the patient id, email and password that Gson serialises as the login request body, under
 * the snake_case keys set by @SerializedName.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.network.request

import com.google.gson.annotations.SerializedName

data class LogInClinicalRecordsRequestModel(
    @SerializedName("target_patient_id")
    val patientId: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
) {
    override fun toString(): String =
        "LogInClinicalRecordsNetworkRequestModel(patientId=$patientId, " +
            "email=$email, " +
            "password=$password)"
}
