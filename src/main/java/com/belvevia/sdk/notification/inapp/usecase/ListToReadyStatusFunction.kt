/*
 * Wraps the sorted list in a Ready status, using a new list from toList in place of the instance
 * it received; an empty input gives a Ready status with no items.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.notification.experimental.status.GetNotificationsStatus
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification

import io.reactivex.functions.Function

internal object ListToReadyStatusFunction : Function<List<AppNotification<*>>, GetNotificationsStatus> {
    override fun apply(list: List<AppNotification<*>>): GetNotificationsStatus = GetNotificationsStatus.Ready(list.toList())
}
