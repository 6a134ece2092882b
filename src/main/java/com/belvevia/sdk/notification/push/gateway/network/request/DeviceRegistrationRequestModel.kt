package com.belvevia.sdk.notification.push.gateway.network.request

import com.google.gson.annotations.SerializedName

/**
 * Class holding the user request sent when registering devices.
 *
 * @property userRequestModel the user request attributes to be sent too
 */
data class DeviceRegistrationRequestModel(
        @SerializedName("user") val userRequestModel: UserRequestModel) {
}
