/*
 * Builds the reorder-now notification for a repeat prescription from a base notification model,
 * passing the date utilities to the AppNotificationMapper base.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class RepeatPrescriptionReorderNowMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        // The model must carry itemId and userId; a null in either throws a NullPointerException
        // here.
        Notification.RepeatPrescriptionReorderNow(id, title, message, itemId!!, userId!!)
    }
}
