/*
 * Converts a network notification model into the Notification.ChatNewConversation value, copying
 * id, title and message and requiring an item id.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class ChatNewConversationMapper @Inject constructor(dateUtils: DateUtils) :
    AppNotificationMapper<Notification>(dateUtils) {

    /**
     * Inside run the model's properties are read directly, and itemId!! throws
     * NullPointerException when the model has no item id.
     */
    override fun toNotification(model: BaseNotificationModel): Notification = model.run {
        Notification.ChatNewConversation(
            id,
            title,
            message,
            itemId!!
        )
    }
}
