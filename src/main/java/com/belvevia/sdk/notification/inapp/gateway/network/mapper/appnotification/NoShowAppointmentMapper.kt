/*
 * Maps the shared fields to a NoShowAppointment notification holding only id, title and message.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class NoShowAppointmentMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        // None of the nullable ids are read, so their absence never makes this mapping throw.
        return Notification.NoShowAppointment(model.id, model.title, model.message)
    }
}
