/*
 * Turns a network notification model into a RepeatPrescriptionGpReview notification, and the
 * DateUtils dependency is only forwarded to the AppNotificationMapper base.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class RepeatPrescriptionGpReviewMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * Both itemId and userId must be present, and either being null throws NullPointerException.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.RepeatPrescriptionGpReview(id, title, message, itemId!!, userId!!)
    }
}
