/*
 * Carries the public key, patient id, device id and OS name used to register a device, with
 * toString overridden to print a different class name.
 */
package com.belvevia.sdk.auth.fingerprint.gateway.request

data class RegisterDeviceRequest(val publicKey: String,
                                 val patientId: String,
                                 val deviceId: String,
                                 val os: String) {

    /**
     * Overrides only the generated toString; equals, hashCode and copy stay generated from all
     * four fields.
     */
    override fun toString(): String =
            "RegisterDeviceForAuthenticationGatewayRequest(publicKey=$publicKey, patientId=$patientId, " +
                    "deviceId=$deviceId, os=$os)"
}
