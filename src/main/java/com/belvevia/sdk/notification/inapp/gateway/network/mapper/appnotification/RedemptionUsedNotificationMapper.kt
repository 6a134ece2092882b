/*
 * Builds the redemption-used domain notification from only the base model's id, title and message,
 * ignoring item id and additional context.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

class RedemptionUsedNotificationMapper
@Inject internal constructor(dateUtils: DateUtils) : AppNotificationMapper<Notification.RedemptionUsed>(dateUtils) {

    override fun toNotification(model: BaseNotificationModel): Notification.RedemptionUsed {
        return Notification.RedemptionUsed(model.id, model.title, model.message)
    }
}
