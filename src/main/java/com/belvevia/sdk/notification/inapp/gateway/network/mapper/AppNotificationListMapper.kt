/*
 * Turns a network list model into domain notifications. map casts its input and hands it to
 * mapNotifications, which runs each entry through the per-item mapper and keeps only the non-null
 * results. The output can therefore be shorter than the input, but it keeps the input order.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification
import com.belvevia.sdk.notification.inapp.gateway.network.model.AppNotificationListModel
import javax.inject.Inject

class AppNotificationListMapper
@Inject internal constructor(
        private val appNotificationModelToAppNotificationMapper: AppNotificationModelToAppNotificationMapper
) : Mapper<Any, List<AppNotification<*>>> {

    override fun map(obj: Any): List<AppNotification<*>> {
        // The cast throws ClassCastException when obj is not an AppNotificationListModel.
        return mapNotifications(obj as AppNotificationListModel)
    }

    internal fun mapNotifications(from: AppNotificationListModel): List<AppNotification<*>> {
        val mapped = ArrayList<AppNotification<*>>()
        for (notification in from.notifications) {
            val mappedNotification = appNotificationModelToAppNotificationMapper.mapNotification(notification)

            if (mappedNotification != null) { // Return only successfully mapped notifications, by default null is
                // returned for unsupported types
                mapped.add(mappedNotification)
            }
        }
        return mapped
    }
}
