/*
 * Builds an AppointmentCancelled notification, first filling the "{{time}}" placeholder in the
 * message from a date held as JSON in additionalContext. When there is no context or the date does
 * not parse, the message is kept as sent.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.notification.inapp.domain.NotificationDateUtils
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import java.util.Date
import javax.inject.Inject
import org.json.JSONObject

internal class AppointmentCancelledMapper @Inject constructor(
    private val dateUtils: DateUtils,
    private val notificationDateUtils: NotificationDateUtils
) : AppNotificationMapper<Notification>(dateUtils) {
    /**
     * itemId is required: the final itemId!! throws NullPointerException when it is null, after
     * the message has already been built.
     */
    override fun toNotification(model: BaseNotificationModel): Notification {
        with(model) {

            //Canceled Appointment (consumer) - Start
            var localizedReason : String
            if(additionalContext != null) {
                // JSONObject and getString throw JSONException when additionalContext is not valid
                // JSON or lacks a "date" key, and nothing here catches it.
                val orgData = JSONObject(additionalContext)
                val appDate = orgData.getString("date")

                val date: DateFormatType = DateFormatType.YYYYMMDD_HHMMSS_ZULU_SPECIAL
                val startDate: Date? = dateUtils.parse(appDate, date)
                // A null parse result falls back to the raw message, so any "{{time}}" text stays
                // in it.
                if(startDate != null) {
                    // The formatter receives the appointment date and, as its second argument, the
                    // current time taken at mapping.
                    val endDate : Date = Date()
                    // Fill the "{{time}}" placeholder with the formatted appointment date
                    localizedReason = message.replace("{{time}}", notificationDateUtils.formatForNotificationsList(startDate, endDate))
                } else {
                    localizedReason = message
                }
            }
            else {
                localizedReason = message
            }
            //Canceled Appointment (consumer) - End

            return Notification.AppointmentCancelled(id, title, localizedReason, itemId!!)
        }
    }
}
