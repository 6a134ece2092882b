/*
 * Implements the notifications gateway over the REST service, looking up the logged-in user's
 * patientId for each request. Read state is reconciled with read ids stored in SdkSettingsGateway.
 * A fetch marks read any unread notification whose id is stored. A completed delete or mark-read
 * removes the stored id, and a failure stores it.
 */
package com.belvevia.sdk.notification.inapp.gateway.network

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.NotificationsGateway
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.AppNotificationListMapper
import com.belvevia.sdk.notification.inapp.gateway.network.model.AppNotificationListModel
import com.belvevia.sdk.notification.inapp.gateway.network.model.NotificationAsReadPayloadModel
import com.belvevia.sdk.notification.inapp.gateway.network.model.NotificationIsReadModel
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class NetworkNotificationsGateway @Inject internal constructor(
    private val notificationsService: InAppNotificationsService,
    private val userAccountsGateway: UserAccountsGateway,
    private val appNotificationListMapper: AppNotificationListMapper,
    private val sdkSettingsGateway: SdkSettingsGateway,
    private val babyLog: BabyLog
) : NotificationsGateway {

  /**
   * Reconciliation runs on the raw network model before mapping, so the mapped results already
   * show the corrected isRead.
   */
  override fun getNotifications(): Single<List<AppNotification<out Notification>>> = userAccountsGateway
      .getLoggedInUser()
      .flatMap { notificationsService.getNotifications(it.patientId) }
      .map { markReadNotifications(it) }
      .map { appNotificationListMapper.mapNotifications(it) }

  /**
   * The stored id is removed only after the server delete completes; an error from the user lookup
   * or the request stores it instead.
   */
  override fun deleteNotification(notificationId: String): Completable = userAccountsGateway.getLoggedInUser()
      .flatMapCompletable { notificationsService.deleteNotification(it.patientId, notificationId) }
      .andThen(Completable.fromAction { sdkSettingsGateway.removeReadNotificationId(notificationId) })
      .doOnError { sdkSettingsGateway.addReadNotificationId(notificationId) }

  /**
   * The payload is built when this method is called, but no request is sent until the returned
   * Completable is subscribed.
   */
  override fun markNotificationAsRead(notificationId: String): Completable = NotificationIsReadModel()
      .let { NotificationAsReadPayloadModel(it) }
      .let { payload ->
        userAccountsGateway.getLoggedInUser()
            .flatMapCompletable { notificationsService.updateNotification(it.patientId, notificationId, payload) }
      }.andThen(Completable.fromAction { sdkSettingsGateway.removeReadNotificationId(notificationId) })
      .doOnError { sdkSettingsGateway.addReadNotificationId(notificationId) }

  /**
   * Example: stored ids {a}, and the server returns a and b both unread; a is returned read and
   * sent to the server in the background, and b is unchanged.
   */
  private fun markReadNotifications(notificationsList: AppNotificationListModel): AppNotificationListModel {
    val readNotificationsIds = sdkSettingsGateway.getReadNotificationIds()
    return AppNotificationListModel(notifications = notificationsList.notifications
        .map { notification ->
          when {
            notification.isRead || !readNotificationsIds.contains(notification.id) -> notification

            else -> {
              // The result is ignored and errors are only logged; on failure, doOnError keeps the
              // id stored, so the next fetch tries again.
              markNotificationAsRead(notification.id)
                  .subscribe(NoOpAction, MarkReadErrorLogger(babyLog))
              notification.copy(isRead = true)
            }
          }
        }
    )
  }
}
