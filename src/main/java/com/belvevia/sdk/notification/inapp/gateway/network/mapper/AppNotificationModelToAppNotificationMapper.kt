/*
 * Converts one network notification model into a typed domain notification. mapNotification first
 * asks parseNotificationDate for a date tied to the item type and, when one is found, fills the
 * {{time}} placeholder in the message. It then upper-cases the type and hands the model to the
 * mapper registered for that type in the injected map. A type with no registered mapper is logged
 * and yields null, which the list mapper drops.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.notification.inapp.domain.NotificationDateUtils
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification
import com.belvevia.sdk.notification.inapp.domain.response.NotificationItemType
import com.belvevia.sdk.notification.inapp.domain.response.toNotificationItemType
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.model.AppNotificationModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class AppNotificationModelToAppNotificationMapper @Inject internal constructor(
        private val notificationDateUtils: NotificationDateUtils,
        private val appNotificationMapperMap: Map<NotificationItemType, @JvmSuppressWildcards AppNotificationMapper<*>>,
        private val dateUtils: DateUtils,
        private val babyLog: BabyLog
) : Mapper<Any, AppNotification<*>?> {

    fun mapNotification(from: AppNotificationModel): AppNotification<*>? {
        var notification = from
        val notificationDate = parseNotificationDate(from)
        if (notificationDate != null) {
            // The day gap is measured from the notification's creation time.
            val createdAt = dateUtils.parse(from.createdAt, DateFormatType.YYYYMMDD_HHMMSS_ZULU)!!
            val formattedNotificationDate = notificationDateUtils.formatForNotificationsList(notificationDate, createdAt)
            notification = from.copy(message = from.message.replace("{{time}}", formattedNotificationDate))
        }

        // Locale.ROOT keeps the upper-casing independent of the device locale, and this copy also
        // carries the filled-in message.
        val gwt = notification.copy(itemType = notification.itemType.uppercase(Locale.ROOT))
        val mapper = appNotificationMapperMap[gwt.itemType.toNotificationItemType()]

        if (mapper == null) {
            babyLog.w("AppNotification type in not supported: %s", gwt.itemType)
            return null
        }
        return mapper.map(gwt)
    }

    override fun map(obj: Any): AppNotification<*>? {
        return mapNotification(obj as AppNotificationModel)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun parseNotificationDate(model: AppNotificationModel): Date? {
        val additionalContext = model.additionalContext ?: return null

        val datetimeRaw: String?
        val itemType = model.itemType.toNotificationItemType()
        // Cancelled and upcoming appointments read date and pending payments read the payment
        // deadline; every other type returns null, leaving its message untouched.
        if (itemType == NotificationItemType.APPOINTMENT_CANCELLED) {
            datetimeRaw = additionalContext.date
        } else if (itemType == NotificationItemType.UPCOMING_APPOINTMENT) {
            datetimeRaw = additionalContext.date
        } else if (itemType == NotificationItemType.POST_PAYMENT_PENDING) {
            datetimeRaw = additionalContext.bookingPaymentDeadlineDateTime
        } else {
            return null
        }

        // A new formatter is built on each call, so no SimpleDateFormat instance is shared; the
        // pattern needs a numeric zone offset after the seconds.
        val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
        var startDate: Date? = null
        try {
            startDate = inFormat.parse(datetimeRaw)
        } catch (e: ParseException) {
            babyLog.w("AppNotificationModelToAppNotificationMapper#getPlaceholderTimeDate unable to parse start date " + "for appointment %s",
                    model.toString())
        }

        return startDate
    }
}
