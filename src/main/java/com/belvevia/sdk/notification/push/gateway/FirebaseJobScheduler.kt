package com.belvevia.sdk.notification.push.gateway

/**
 * Schedules the background job that registers this device's push token for the logged-in user.
 */
interface FirebaseJobScheduler {

    /**
     * Schedules the registration job; it runs once the device is connected.
     */
    fun scheduleRegistrationJob()
}
