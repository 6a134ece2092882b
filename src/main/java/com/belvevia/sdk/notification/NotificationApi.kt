package com.belvevia.sdk.notification

import androidx.annotation.CheckResult

import com.belvevia.sdk.notification.inapp.domain.output.GetNotificationsOutput
import com.belvevia.sdk.notification.inapp.domain.output.MarkNotificationAsDeletedOutput
import com.belvevia.sdk.notification.inapp.domain.output.MarkNotificationAsReadOutput
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsDeletedRequest
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsReadRequest
import com.belvevia.sdk.notification.push.domain.output.HandlePushNotificationOutput
import com.belvevia.sdk.notification.push.domain.output.ScheduleFirebaseRegisterDeviceOutput
import com.belvevia.sdk.notification.push.domain.output.ScheduleFirebaseUnregisterDeviceOutput
import com.belvevia.sdk.notification.push.domain.request.HandlePushNotificationRequest
import com.belvevia.sdk.notification.push.domain.request.ScheduleFirebaseUnregisterDeviceRequest

import io.reactivex.disposables.Disposable

import org.json.JSONException

/**
 * Notification APIs
 *
 */
interface NotificationApi {

    /**
     * Schedules the deregistration of the device from receiving push notifications.
     *
     * @param request the device de-registration request
     * @param output the device de-registration output
     * @return [Disposable] A disposable that can be disposed or checked
     */
    @SuppressWarnings("ThrowsCount")
    @CheckResult
    @Throws(JSONException::class)
    fun scheduleDeviceDeRegistrationForPushNotifications(
        request: ScheduleFirebaseUnregisterDeviceRequest,
        output: ScheduleFirebaseUnregisterDeviceOutput
    ): Disposable

    /**
     * Schedules the registration of the device to receive push notifications.
     *
     * @param output the device registration output
     * @return [Disposable] A disposable that can be disposed or checked
     */
    @CheckResult
    fun scheduleDeviceRegistrationForPushNotifications(output: ScheduleFirebaseRegisterDeviceOutput): Disposable

    /**
     * @param request - the request
     * @param output - the notifications output
     * @return [Disposable] A disposable that can be disposed or checked
     */
    @SuppressWarnings("ThrowsCount")
    @CheckResult
    @Throws(JSONException::class)
    fun handlePushNotification(
        request: HandlePushNotificationRequest,
        output: HandlePushNotificationOutput
    ): Disposable

    /**
     * Gets notifications
     *
     * @param output  Notification output
     * @return [Disposable] A disposable that can be disposed or checked
     */
    @CheckResult
    fun getNotifications(output: GetNotificationsOutput): Disposable

    /**
     * Marks the corresponding notification as read
     *
     * @param request Mark notification as read request object
     * @param output  Notification output
     * @return [Disposable] A disposable that can be disposed or checked
     */
    @CheckResult
    fun markNotificationAsRead(
        request: MarkNotificationAsReadRequest,
        output: MarkNotificationAsReadOutput
    ): Disposable

    /**
     * Marks the corresponding notification as deleted
     *
     * @param request Mark notification as deleted request object
     * @param output  Notification output
     * @return [Disposable] A disposable that can be disposed or checked
     */
    @CheckResult
    fun markNotificationAsDeleted(
        request: MarkNotificationAsDeletedRequest,
        output: MarkNotificationAsDeletedOutput
    ): Disposable
}
