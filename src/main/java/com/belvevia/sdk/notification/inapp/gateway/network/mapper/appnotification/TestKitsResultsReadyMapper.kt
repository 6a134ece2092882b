/*
 * Maps a network notification model to the TestKitsResultsReady notification, copying id, title,
 * message and item id.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class TestKitsResultsReadyMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * itemId is passed as it stands, so a model with no item id still maps and hands null on to
     * the notification.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.TestKitsResultsReady(
            id,
            title,
            message,
            itemId
        )
    }
}
