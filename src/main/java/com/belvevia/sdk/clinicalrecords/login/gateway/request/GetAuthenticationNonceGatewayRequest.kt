/*
 * Holds the patient and device ids used to fetch an authentication nonce.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.request

data class GetAuthenticationNonceGatewayRequest(
        val patientId: String,
        val deviceId: String
)
