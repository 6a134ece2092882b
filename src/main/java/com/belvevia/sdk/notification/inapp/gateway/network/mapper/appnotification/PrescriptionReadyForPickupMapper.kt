/*
 * Maps the shared fields to a PrescriptionReadyForPickup notification, passing id, title and
 * message through; the envelope is set by AppNotificationMapper.map.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class PrescriptionReadyForPickupMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // A missing item id makes itemId!! throw NullPointerException.
            Notification.PrescriptionReadyForPickup(id, title, message, itemId!!)
        }
    }
}
