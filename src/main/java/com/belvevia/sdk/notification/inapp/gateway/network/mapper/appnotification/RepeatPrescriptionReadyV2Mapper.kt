/*
 * Maps a network notification model to the same RepeatPrescriptionReady notification that
 * RepeatPrescriptionReadyMapper produces, so the result does not show which mapper built it.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class RepeatPrescriptionReadyV2Mapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * Uses the same field order and null rules as RepeatPrescriptionReadyMapper, so a null itemId
     * or userId throws NullPointerException.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.RepeatPrescriptionReady(id, title, message, itemId!!, userId!!)
    }
}
