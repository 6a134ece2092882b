/*
 * Maps a network notification model to the RepeatPrescriptionReorderNowBatch notification, which
 * is identified by user only.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class RepeatPrescriptionReorderNowBatchMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * itemId is never read here, and userId!! throws NullPointerException when the model has no
     * user id.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.RepeatPrescriptionReorderNowBatch(id, title, message, userId!!)
    }
}
