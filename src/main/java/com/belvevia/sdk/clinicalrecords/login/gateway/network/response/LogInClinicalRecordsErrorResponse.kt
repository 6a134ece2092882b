/*
 * Gson shape of a failed login body, with error_codes strings and an errors object. The error
 * mapper pairs errorCodes[0] with errors.baseErrors[0] to build its exception.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.network.response

import com.belvevia.sdk.common.error.gateway.network.model.Errors
import com.google.gson.annotations.SerializedName

data class LogInClinicalRecordsErrorResponse(
    @SerializedName("error_codes")
    val errorCodes: List<String>,
    @SerializedName("errors")
    val errors: Errors
) {
    override fun toString(): String =
        "LogInClinicalRecordsErrorResponse(errorCodes=$errorCodes, errors=$errors)"
}
