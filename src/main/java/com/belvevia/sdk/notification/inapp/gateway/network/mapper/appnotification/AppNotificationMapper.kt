/*
 * Converts a network AppNotificationModel into a domain AppNotification in two steps. map parses
 * the creation date and copies the user, read flag and image path. It then packs the
 * per-notification fields into a BaseNotificationModel and passes that to toNotification, which
 * each subclass implements to build its own Notification type T.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.AppNotificationModel
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import java.util.Date

abstract class AppNotificationMapper<T : Notification>(
    private val dateUtils: DateUtils
) : Mapper<AppNotificationModel, AppNotification<T>> {

    override fun map(from: AppNotificationModel): AppNotification<T> {
        return from.toAppNotification()
    }

    /**
     * The !! on the parsed createdAt throws NullPointerException whenever parse returns null, so a
     * timestamp not in the YYYYMMDD_HHMMSS_ZULU format fails the whole mapping.
     */
    private fun AppNotificationModel.toAppNotification(): AppNotification<T> =
        AppNotification(
            createdAt = dateUtils.parse(createdAt, DateFormatType.YYYYMMDD_HHMMSS_ZULU)!!,
            userId = userId,
            isRead = isRead,
            imagePath = imagePath,
            notification = toNotification(
                BaseNotificationModel(
                    id = id,
                    title = title,
                    message = message,
                    itemId = itemId,
                    parentItemId = parentItemId,
                    additionalContext = null,
                    userId = userId
                )
            )
        )

    /**
     * Subclasses build T from this model; along this path additionalContext is always null and
     * userId repeats the top-level userId.
     */
    abstract fun toNotification(model: BaseNotificationModel): T
}
