/*
 * Maps the shared fields to an AppointmentCreditReceived notification, with id, title and message
 * copied as they are; the base class supplies the envelope.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class AppointmentCreditReceivedMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel) : Notification {
        return with(model) {
            // itemId!! throws NullPointerException when the payload has no item id.
            Notification.AppointmentCreditReceived(id, title, message, itemId!!)
        }
    }
}
