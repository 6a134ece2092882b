/*
 * Carries the patient id, device id and signature for a fingerprint login.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.request

data class LoginClinicalRecordsWithFingerprintGatewayRequest(
        val patientId: String,
        val deviceId: String,
        val signature: String
)
