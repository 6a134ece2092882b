/*
 * Maps the shared fields to a ChatBotResponse notification keyed by parentItemId; itemId is not
 * read here.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class ChatBotResponseMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // parentItemId!! throws NullPointerException when the parent id is missing, even if
            // itemId is set.
            Notification.ChatBotResponse(id, title, message, parentItemId!!)
        }
    }
}
