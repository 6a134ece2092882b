/*
 * Maps the shared fields to a MembershipReminder notification built from id, title and message
 * alone.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class MembershipReminderMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        // Because no optional id is read here, a null itemId, parentItemId or userId cannot cause
        // a NullPointerException.
        return Notification.MembershipReminder(model.id, model.title, model.message)
    }
}
