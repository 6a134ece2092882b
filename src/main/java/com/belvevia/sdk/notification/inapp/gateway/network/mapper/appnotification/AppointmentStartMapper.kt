/*
 * Maps the shared fields to an AppointmentStart notification, which needs both the parent item id
 * and the item id.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class AppointmentStartMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // parentItemId!! runs before itemId!!, so a missing parent id throws
            // NullPointerException first; either one being null fails the mapping.
            Notification.AppointmentStart(id, title, message, parentItemId!!, itemId!!)
        }
    }
}
