/*
 * Maps a network notification model to the single-item RepeatPrescriptionReady notification, and
 * the DateUtils dependency is only handed up to the base mapper.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class RepeatPrescriptionReadyMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * Requires both itemId and userId, and either being null aborts the mapping with
     * NullPointerException.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.RepeatPrescriptionReady(id, title, message, itemId!!, userId!!)
    }
}
