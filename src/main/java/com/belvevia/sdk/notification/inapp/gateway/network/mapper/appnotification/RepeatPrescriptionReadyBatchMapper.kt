/*
 * Maps a network notification model to the RepeatPrescriptionReadyBatch notification, which
 * carries a user id but no item id.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class RepeatPrescriptionReadyBatchMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * A null userId throws NullPointerException from the !!, so the model must name a user for
     * this mapping to succeed.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.RepeatPrescriptionReadyBatch(id, title, message, userId!!)
    }
}
