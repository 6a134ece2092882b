/*
 * Maps a pending-payment notification and fills the {{time}} placeholder of its message from a
 * timeout timestamp in the additional-context JSON. toNotification first builds the message
 * through mapBookingStartTimeLabel, then builds the domain object, which requires an item id.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.NotificationDateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import org.json.JSONObject
import java.util.Date
import javax.inject.Inject

class PostPaymentPendingNotificationMapper
@Inject internal constructor(
        private val dateUtils: DateUtils,
        private val notificationDateUtils: NotificationDateUtils
) : AppNotificationMapper<Notification.PostPaymentPending>(dateUtils) {

    override fun toNotification(model: BaseNotificationModel): Notification.PostPaymentPending {
        val message = mapBookingStartTimeLabel(
                model.message,
                model.additionalContext)
        // The itemId!! throws NullPointerException when the model has no item id.
        return Notification.PostPaymentPending(model.id,
                                               model.title,
                                               message,
                                               model.itemId!!)
    }

    private fun mapBookingStartTimeLabel(
            originalMessage: String,
            additionalContext: String?): String {
        return if (additionalContext != null) {
            // Malformed JSON or a missing appointment_timeout_timestamp key makes JSONObject throw
            // JSONException, which is not caught here.
            val jsonObject = JSONObject(additionalContext)
            val appointmentTimeoutDateTime = jsonObject.getString("appointment_timeout_timestamp")

            val appointmentTimeoutDate = dateUtils.parse(appointmentTimeoutDateTime,
                                                         DateFormatType.YYYYMMDD_HHMMSS_ZULU_SPECIAL)

            // If the timestamp cannot be parsed, the message is returned with the placeholder
            // intact.
            if (appointmentTimeoutDate != null) {
                // The distance is measured against the current time rather than the notification's
                // creation time.
                val currentDate = Date()
                originalMessage.replace("{{time}}",
                                        notificationDateUtils.formatForNotificationsList(
                                                appointmentTimeoutDate,
                                                currentDate))
            } else
                originalMessage
        } else {
            originalMessage
        }
    }
}
