/*
 * Maps a string to the NotificationItemType whose value matches it case-insensitively, or null.
 */
@file:JvmName("NotificationItemTypeKt")

package com.belvevia.sdk.notification.inapp.domain.response

import kotlin.text.equals

fun String.toNotificationItemType() : NotificationItemType? = NotificationItemType.values().firstOrNull { it.value.equals(this, true) }
