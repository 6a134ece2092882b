/*
 * Maps the shared fields to a NewReferral notification, passing id, title and message through; the
 * envelope fields come from the base map.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import javax.inject.Inject

internal class NewReferralMapper @Inject constructor(dateUtils: DateUtils)
    : AppNotificationMapper<Notification>(dateUtils) {
    override fun toNotification(model: BaseNotificationModel): Notification {
        return with(model) {
            // itemId!! throws NullPointerException when the item id is absent.
            Notification.NewReferral(id, title, message, itemId!!)
        }
    }
}
