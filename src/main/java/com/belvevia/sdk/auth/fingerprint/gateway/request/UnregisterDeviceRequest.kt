/*
 * Carries the patient and device ids for unregistration, with toString printing a different class
 * name than the data-class default.
 */
package com.belvevia.sdk.auth.fingerprint.gateway.request

data class UnregisterDeviceRequest(val patientId: String, val deviceId: String) {

    override fun toString(): String =
            "UnregisterDeviceForAuthenticationGatewayRequest(patientId=$patientId, deviceId=$deviceId)"
}
