/*
 * Maps the shared fields to an AppointmentReminder notification, carrying id, title and message
 * through; the envelope fields are filled by AppNotificationMapper.map.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class AppointmentReminderMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // itemId!! throws NullPointerException when no item id was sent.
            Notification.AppointmentReminder(id, title, message, itemId!!)
        }
    }
}
