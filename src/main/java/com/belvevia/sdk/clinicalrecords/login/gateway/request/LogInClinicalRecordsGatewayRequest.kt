/*
 * Carries the patient id, email and password for a credential login.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.request

data class LogInClinicalRecordsGatewayRequest(
        val patientId: String,
        val email: String,
        val password: String
)
