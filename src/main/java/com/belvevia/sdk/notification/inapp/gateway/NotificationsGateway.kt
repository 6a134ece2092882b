/*
 * Declares the in-app notification operations: fetching the list as a Single, and deleting or
 * marking read one notification by its id as a Completable.
 */
package com.belvevia.sdk.notification.inapp.gateway

import com.belvevia.sdk.notification.inapp.domain.response.AppNotification
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import io.reactivex.Completable
import io.reactivex.Single

interface NotificationsGateway {
  fun getNotifications(): Single<List<AppNotification<out Notification>>>
  fun deleteNotification(notificationId: String): Completable
  fun markNotificationAsRead(notificationId: String): Completable
}
