/*
 * Retrofit interface for the user-scoped notification endpoints, which list, delete and update one
 * notification. Every call sends the same two fixed headers and takes the user id as a path
 * segment.
 */
package com.belvevia.sdk.notification.inapp.gateway.network

import com.belvevia.sdk.notification.inapp.gateway.network.model.AppNotificationListModel
import com.belvevia.sdk.notification.inapp.gateway.network.model.NotificationAsReadPayloadModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface InAppNotificationsService {

  @GET(value = "notifications/v1/users/{user_id}/notifications")
  @Headers("Service: AI", "Authorization-Scope: basic")
  fun getNotifications(@Path("user_id") userId: String): Single<AppNotificationListModel>

  /**
   * Has no response body, so success or failure is reported only through the Completable.
   */
  @DELETE(value = "notifications/v1/users/{user_id}/notifications/{notification_id}")
  @Headers("Service: AI", "Authorization-Scope: basic")
  fun deleteNotification(@Path("user_id") userId: String, @Path("notification_id") notificationId: String): Completable

  /**
   * NetworkNotificationsGateway calls this to mark a notification read, sending the payload as the
   * request body.
   */
  @Headers("Service: AI", "Authorization-Scope: basic")
  @PUT(value = "notifications/v1/users/{user_id}/notifications/{notification_id}")
  fun updateNotification(@Path("user_id") userId: String, @Path("notification_id") notificationId: String, @Body payload: NotificationAsReadPayloadModel): Completable

}
