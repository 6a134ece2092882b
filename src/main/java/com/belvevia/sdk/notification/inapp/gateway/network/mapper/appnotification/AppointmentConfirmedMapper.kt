/*
 * Maps the shared fields to an AppointmentConfirmed notification, keeping id, title and message as
 * received; created date, user and read flag are set by the base map.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class AppointmentConfirmedMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // A null itemId makes itemId!! throw NullPointerException.
            Notification.AppointmentConfirmed(id, title, message, itemId!!)
        }
    }
}
