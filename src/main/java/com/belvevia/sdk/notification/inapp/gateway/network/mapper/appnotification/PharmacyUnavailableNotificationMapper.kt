/*
 * Builds the pharmacy-unavailable domain notification from the base model, copying id, title and
 * message and requiring an item id.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

class PharmacyUnavailableNotificationMapper
@Inject internal constructor(dateUtils: DateUtils) :
        AppNotificationMapper<Notification.PharmacyUnavailable>(dateUtils) {

    override fun toNotification(model: BaseNotificationModel): Notification.PharmacyUnavailable {
        // The itemId!! throws NullPointerException when the model carries no item id, so that
        // model cannot be mapped.
        return Notification.PharmacyUnavailable(
                model.id,
                model.title,
                model.message,
                model.itemId!!
        )
    }
}
