/*
 * Maps a network notification model to the TestKitsFeedbackRequested notification, copying id,
 * title, message and item id.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class TestKitsFeedbackRequestedMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * Unlike the prescription and chat mappers, itemId has no !!, so a null item id is passed
     * through and the mapping does not fail on it.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.TestKitsFeedbackRequested(
            id,
            title,
            message,
            itemId
        )
    }
}
