/*
 * Maps a network notification model to the RepeatPrescriptionPastReviewBatch notification, which
 * is keyed by user rather than by item.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class RepeatPrescriptionPastReviewBatchMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * Only userId is required here and itemId is never read; a null userId throws
     * NullPointerException at the !!.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.RepeatPrescriptionPastReviewBatch(id, title, message, userId!!)
    }
}
