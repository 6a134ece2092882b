/*
 * Maps the shared fields to a DrugDeliveryConfirmed notification, copying id, title and message as
 * received; the base map supplies the envelope.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class DrugDeliveryConfirmedMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // A missing item id makes itemId!! throw NullPointerException.
            Notification.DrugDeliveryConfirmed(id, title, message, itemId!!)
        }
    }
}
