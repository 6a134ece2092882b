/*
 * Push request built directly from a plain string map, for payloads that do not come wrapped in a
 * Firebase RemoteMessage.
 */
package com.belvevia.sdk.notification.push.domain.request

import kotlin.Deprecated
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

data class HandleGenericPushNotificationRequest(override val data: Map<String, String>) : HandlePushNotificationRequest {
    companion object {
        /**
         * Java-callable static alias that only forwards to the primary constructor.
         */
        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("HandleGenericPushNotificationRequest(data)"))
        @JvmStatic
        fun create(data: Map<String, String>) = HandleGenericPushNotificationRequest(data)
    }
}
