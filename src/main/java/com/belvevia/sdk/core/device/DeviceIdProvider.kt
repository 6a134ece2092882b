package com.belvevia.sdk.core.device

/**
 * Bound to SettingsDeviceIdProvider in CoreModule, which keeps the id in permanent settings.
 */
interface DeviceIdProvider {
    /**
     * Device id is unique inside particular device.
     *
     * @return previously saved value or create new one and get.
     */
    fun getOrCreateDeviceId(): String
}
