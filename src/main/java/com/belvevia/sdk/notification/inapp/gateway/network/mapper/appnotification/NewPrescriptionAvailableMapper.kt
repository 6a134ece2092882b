/*
 * Converts a network notification model into the Notification.NewPrescriptionAvailable value,
 * passing id, title and message through unchanged.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class NewPrescriptionAvailableMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * The item id is mandatory here, so a null itemId makes the !! throw NullPointerException
     * rather than produce a notification.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.NewPrescriptionAvailable(
            id,
            title,
            message,
            itemId!!
        )
    }
}
