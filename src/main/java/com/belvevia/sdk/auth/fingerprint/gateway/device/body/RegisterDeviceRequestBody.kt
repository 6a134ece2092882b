/*
 * Registration JSON body; each annotation sets the snake_case key Gson writes for that property.
 */
package com.belvevia.sdk.auth.fingerprint.gateway.device.body

import com.google.gson.annotations.SerializedName

data class RegisterDeviceRequestBody(
    @SerializedName("public_key") val publicKey: String,
    @SerializedName("device_uuid") val deviceId: String,
    @SerializedName("os") val os: String
)
