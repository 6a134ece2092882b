package com.belvevia.sdk.notification.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.notification.experimental.request.GetNotificationsRequest
import com.belvevia.sdk.notification.experimental.request.RegisterFirebaseRequest
import com.belvevia.sdk.notification.experimental.status.GetNotificationsStatus
import com.belvevia.sdk.notification.experimental.status.MarkNotificationAsDeletedStatus
import com.belvevia.sdk.notification.experimental.status.MarkNotificationAsReadStatus
import com.belvevia.sdk.notification.experimental.status.RegisterFirebaseStatus
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsDeletedRequest
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsReadRequest

/**
 * Experimental API for `Notification` features.
 *
 * The behaviour of each call is defined by the reference to the [UseCase] type.
 *
 */
interface NotificationRxApi {

    /**
     * Returns a [UseCase] of [GetNotificationsRequest] to [GetNotificationsStatus] used to
     * retrieve the user notifications.
     */
    fun getNotifications(): UseCase<GetNotificationsRequest, GetNotificationsStatus>

    /**
     * Returns a [UseCase] of [MarkNotificationAsReadRequest] to [MarkNotificationAsReadStatus] used
     * to mark the user notification as read.
     */
    fun markNotificationAsRead(): UseCase<MarkNotificationAsReadRequest, MarkNotificationAsReadStatus>

    /**
     * Returns a [UseCase] of [MarkNotificationAsDeletedRequest] to [MarkNotificationAsDeletedStatus] used
     * to mark the user notification as deleted.
     */
    fun markNotificationAsDeleted(): UseCase<MarkNotificationAsDeletedRequest,
            MarkNotificationAsDeletedStatus>

    /**
     * Returns a [UseCase] of [RegisterFirebaseRequest] to [RegisterFirebaseStatus] used
     * to schedule firebase registration.
     */
    fun scheduleDeviceRegistrationForPushNotifications(): UseCase<RegisterFirebaseRequest,
            RegisterFirebaseStatus>
}
