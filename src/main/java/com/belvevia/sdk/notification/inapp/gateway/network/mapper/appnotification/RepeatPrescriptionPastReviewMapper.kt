/*
 * Maps a network notification model to the single-item RepeatPrescriptionPastReview notification,
 * the per-item counterpart of the batch mapper.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class RepeatPrescriptionPastReviewMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * Arguments go in the order id, title, message, itemId, userId, and a null itemId or userId
     * throws NullPointerException.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.RepeatPrescriptionPastReview(id, title, message, itemId!!, userId!!)
    }
}
