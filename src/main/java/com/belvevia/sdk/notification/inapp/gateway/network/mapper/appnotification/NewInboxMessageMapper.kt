/*
 * Maps the shared fields to a NewInboxMessage notification that carries both the item id and the
 * user id.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class NewInboxMessageMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // itemId!! and then userId!! throw NullPointerException when either is null; userId is
            // the same top-level value that map also stores on AppNotification.
            Notification.NewInboxMessage(id, title, message, itemId!!, userId!!)
        }
    }
}
