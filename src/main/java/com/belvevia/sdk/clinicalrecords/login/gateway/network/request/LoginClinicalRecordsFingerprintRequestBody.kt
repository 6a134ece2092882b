/*
 * Gson request body for fingerprint login, sending the device id as device_uuid and the signature
 * as nonce_signature.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.network.request

import com.google.gson.annotations.SerializedName

data class LoginClinicalRecordsFingerprintRequestBody(
    @SerializedName("device_uuid")
    val deviceId: String,
    @SerializedName("nonce_signature")
    val signature: String
) {
    override fun toString(): String = "LoginClinicalRecordsWithFingerprintRequestBody(deviceId=$deviceId, signature=$signature)"
}
