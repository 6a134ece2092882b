/*
 * Builds the rate-health-check domain notification from only the base model's id, title and
 * message, so a missing item id or additional context does not affect it.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

class RateHealthCheckNotificationMapper
@Inject internal constructor(dateUtils: DateUtils) : AppNotificationMapper<Notification.RateHealthCheck>(dateUtils) {

    override fun toNotification(model: BaseNotificationModel): Notification.RateHealthCheck {
        return Notification.RateHealthCheck(model.id, model.title, model.message)
    }
}
