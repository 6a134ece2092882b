package com.belvevia.sdk.notification.push.gateway

import com.belvevia.sdk.notification.push.gateway.device.DevicesAttributeRequest
import io.reactivex.Completable

/**
 * A class to handle registering devices for a user.
 *
 */
interface PushDevicesGateway {

    /**
     * Registers the device for the user.
     *
     * @param deviceAttributes the devices to be registered
     * @return a completable for successful operation or error callback
     */
    fun registerDevices(deviceAttributes: List<DevicesAttributeRequest>): Completable

    /**
     * Unregister a certain device for a user
     *
     * @param userIdForPath The id of the user for path
     * @param firebaseToken The firebase Token itself
     *
     * @return a completable for successful operation or error callback
     */
    fun unregisterDevice(userIdForPath: String, firebaseToken: String): Completable
}
