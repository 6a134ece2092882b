/*
 * Adapts a Firebase RemoteMessage to the shared push request type by exposing that message's data
 * map as the request payload.
 */
package com.belvevia.sdk.notification.push.domain.request

import com.google.firebase.messaging.RemoteMessage
import kotlin.Deprecated
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

data class HandleFirebasePushNotificationRequest(private val remoteMessage: RemoteMessage) : HandlePushNotificationRequest {

    companion object {
        /**
         * Deprecated alias that Java can call as a static method; it only forwards to the primary
         * constructor.
         */
        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("HandleFirebasePushNotificationRequest(remoteMessage)"))
        @JvmStatic
        fun create(remoteMessage: RemoteMessage) = HandleFirebasePushNotificationRequest(remoteMessage)
    }

    /**
     * Read from the wrapped message on every access rather than copied at construction.
     */
    override val data: Map<String, String>
        get() = remoteMessage.data
}
