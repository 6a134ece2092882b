/*
 * Maps a base model into a marketing domain notification, copying id, title and message and
 * deriving its target from the additional-context JSON string through the static parseTarget.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

class MarketingNotificationMapper
@Inject internal constructor(
        dateUtils: DateUtils,
        private val marketingNotificationTargetMapper: MarketingNotificationTargetMapper
) : AppNotificationMapper<Notification.Marketing>(dateUtils) {

    override fun toNotification(model: BaseNotificationModel): Notification.Marketing {
        // A null or empty context gives the UNKNOWN target rather than an error.
        return Notification.Marketing(
                model.id,
                model.title,
                model.message,
                MarketingNotificationTargetMapper.parseTarget(model.additionalContext)
        )
    }
}
