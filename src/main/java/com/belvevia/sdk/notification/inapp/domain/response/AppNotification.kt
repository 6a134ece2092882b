/*
 * Wraps a notification payload with its creation time, user, image and mutable read flag.
 */
package com.belvevia.sdk.notification.inapp.domain.response

import java.util.Date

data class AppNotification<out T : Notification>(val createdAt: Date, val userId: String, var isRead: Boolean, val imagePath: String?, val notification: T)
