package com.belvevia.sdk.notification.push.gateway

/**
 * A callback for the gateway to subscribe to
 *
 */
interface PushTokenCallback {

    /**
     * Success callback for a change in the token
     */
    fun onTokenRefreshed(token: String)

    /**
     * Error callback for if the token failed to refresh
     */
    fun onTokenError()
}
