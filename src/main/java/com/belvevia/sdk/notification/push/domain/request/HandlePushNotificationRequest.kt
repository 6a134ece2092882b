/*
 * Request whose payload is a string-to-string map, implemented by the Firebase and generic push
 * requests.
 */
package com.belvevia.sdk.notification.push.domain.request

import com.belvevia.sdk.core.usecase.Request

interface HandlePushNotificationRequest : Request {
    val data: Map<String, String>
}
