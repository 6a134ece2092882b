package com.belvevia.sdk.notification.push.gateway.device

/**
 * Class holding device attributes.
 *
 * @property token the token to registered for the specific device
 * @property deviceType the type of device
 */
data class DevicesAttributeRequest(val token: String, val deviceType: String)
