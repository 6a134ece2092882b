/*
 * Maps the shared fields to an AppointmentInviteCreated notification, copying id, title and
 * message unchanged; the surrounding AppNotification comes from the base map.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class AppointmentInviteCreatedMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // Requires an item id: itemId!! throws NullPointerException when it is null.
            Notification.AppointmentInviteCreated(id, title, message, itemId!!)
        }
    }
}
