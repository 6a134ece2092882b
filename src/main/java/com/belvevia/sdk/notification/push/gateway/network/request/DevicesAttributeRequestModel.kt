package com.belvevia.sdk.notification.push.gateway.network.request

import com.belvevia.sdk.notification.push.gateway.device.DevicesAttributeRequest
import com.google.gson.annotations.SerializedName

/**
 * Class holding device attributes.
 *
 * @property token the token to registered for the specific device
 * @property deviceType the type of device
 */
data class DevicesAttributeRequestModel(
        @SerializedName("token") val token: String,
        @SerializedName("device_type") val deviceType: String
) {

    /**
     * This empty companion lets extension functions be declared on it and called through the class
     * name.
     */
    companion object
}

/**
 * Translates a DevicesAttributeRequest model class to a DevicesAttributeRequestModel for transmission
 * across the network.
 *
 * @return DevicesAttributeRequestModel the request to be converted to json.
 */
internal fun DevicesAttributeRequest.toNetworkEntity(): DevicesAttributeRequestModel {
    // Copies field for field; Gson writes deviceType under the JSON key "device_type".
    return DevicesAttributeRequestModel(
            token = token,
            deviceType = deviceType)
}
