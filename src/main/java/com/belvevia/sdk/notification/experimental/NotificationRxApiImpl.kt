/*
 * Gives access to four notification use cases behind the experimental Rx API interface, each
 * received through javax.inject constructor injection. Every accessor returns the injected object
 * itself rather than building a new one, so repeated calls get the same instance for the life of
 * this implementation. No state is kept here beyond those four references, and the accessors need
 * no particular call order.
 */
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
import com.belvevia.sdk.notification.inapp.usecase.GetNotificationsUseCase
import com.belvevia.sdk.notification.inapp.usecase.MarkNotificationAsDeletedUseCase
import com.belvevia.sdk.notification.inapp.usecase.MarkNotificationAsReadUseCase
import com.belvevia.sdk.notification.push.firebase.RegisterFirebaseUseCase
import javax.inject.Inject

/**
 * A concrete implementation of [NotificationRxApi].
 */
internal class NotificationRxApiImpl @Inject constructor(
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val markNotificationAsReadUseCase: MarkNotificationAsReadUseCase,
    private val markNotificationAsDeletedUseCase: MarkNotificationAsDeletedUseCase,
    private val registerFirebaseUseCase: RegisterFirebaseUseCase
) : NotificationRxApi {

    override fun getNotifications(): UseCase<GetNotificationsRequest, GetNotificationsStatus> {
        // The injected object is returned as is; this compiles only because its type is a UseCase
        // of these request and status types, so changing its generics breaks this accessor.
        return getNotificationsUseCase
    }

    override fun markNotificationAsRead(): UseCase<MarkNotificationAsReadRequest,
            MarkNotificationAsReadStatus> {
        return markNotificationAsReadUseCase
    }

    override fun markNotificationAsDeleted(): UseCase<MarkNotificationAsDeletedRequest,
            MarkNotificationAsDeletedStatus> {
        return markNotificationAsDeletedUseCase
    }

    override fun scheduleDeviceRegistrationForPushNotifications(): UseCase<RegisterFirebaseRequest,
            RegisterFirebaseStatus> {
        // The firebase registration use case is exposed under the scheduling name, and callers
        // receive the same injected object on each call.
        return registerFirebaseUseCase
    }
}
