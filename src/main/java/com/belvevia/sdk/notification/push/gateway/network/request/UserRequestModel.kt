package com.belvevia.sdk.notification.push.gateway.network.request

import com.google.gson.annotations.SerializedName

/**
 * Class holding the devices attributes.
 *
 * @property devicesAttributeRequestModels the devices attributes to be sent too
 */
data class UserRequestModel(
        @SerializedName("devices_attributes") val devicesAttributeRequestModels: List<DevicesAttributeRequestModel>? = null) {
}
