/*
 * Returns the stored device id; on first use it generates a random UUID string, saves it through
 * PermSettingsGateway, and returns it.
 */
package com.belvevia.sdk.core.device

import com.belvevia.sdk.settings.gateway.PermSettingsGateway

import java.util.UUID

import javax.inject.Inject

class SettingsDeviceIdProvider @Inject constructor(private val permSettingsGateway: PermSettingsGateway) :
        DeviceIdProvider {

    override fun getOrCreateDeviceId(): String =
            permSettingsGateway.getDeviceId() ?: UUID.randomUUID().toString().also {
                permSettingsGateway.setDeviceId(it)
            }
}
