/*
 * Maps the shared fields to an IdVerificationFailed notification using only id, title and message.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class IdVerificationFailedMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        // No id field is dereferenced, so a null itemId, parentItemId or userId never makes this
        // mapping throw.
        return Notification.IdVerificationFailed(model.id, model.title, model.message)
    }
}
