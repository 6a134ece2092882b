/*
 * Gson-mapped success body of the partner login call, pairing the patient record with a login
 * status string read from its own JSON key.
 */
package com.belvevia.sdk.auth.login.partner.gateway.network.dto

import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.google.gson.annotations.SerializedName

internal data class LoginAsPartnerResponseModel(
    @SerializedName("patient")
    val patient: PatientModel,
    @SerializedName("samsung_status")
    val loginStatus: String
)
