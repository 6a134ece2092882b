/*
 * Turns a notification's time into a short English label for the notifications list. The label is
 * "today" or "tomorrow" with a clock time, a weekday with time when it is within a week of
 * createdAt, or otherwise day, ordinal suffix, month, year and time. Names and time patterns use
 * Locale.US, and the device's 24-hour setting chooses "HH:mm" or "h:mm a".
 */
package com.belvevia.sdk.notification.inapp.domain

import android.content.Context
import android.text.format.DateFormat
import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.gateway.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs

class NotificationDateUtils @Inject constructor(
    private val context: Context,
    private val dateUtils: DateUtils
) {
    /**
     * True when the date and the moment 24 hours from now give equal results from dateUtils.parse
     * with DateFormatType.DATE.
     */
    private fun isTomorrow(date: Date): Boolean {
        val tomorrowCal: Calendar = Calendar.getInstance()
        tomorrowCal.time = Date()
        tomorrowCal.add(Calendar.HOUR, 24)
        return dateUtils.parse(date, DateFormatType.DATE) == dateUtils.parse(
            tomorrowCal.time,
            DateFormatType.DATE
        )
    }

    @Suppress("MagicNumber")
    fun formatForNotificationsList(placeholderTime: Date, createdAt: Date): String {
        // Whole days are truncated by Long division before abs, so the sign does not matter: 36
        // hours apart gives 1, and 6 days 23 hours gives 6.
        val daysDifference = abs(((placeholderTime.time - createdAt.time) / (24 * 60 * 60 * 1000)).toInt())

        // Calendar.getInstance uses the default time zone, so these fields follow the device zone.
        val calendar = Calendar.getInstance().also { it.time = placeholderTime }
        val dayOfWeek = calendar.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.LONG,
            Locale.US
        )
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val monthOfYear = calendar.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.US
        )
        val year = calendar.get(Calendar.YEAR).toString()

        val resources = context.resources

        // Today wins over tomorrow, and both win over the week test, which measures against
        // createdAt rather than now.
        return when {
            android.text.format.DateUtils.isToday(placeholderTime.time) ->
                String.format(
                    resources.getString(R.string.babylon_sdk_core_today_at_time_format_string),
                    SimpleDateFormat(
                        if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.US
                    ).format(placeholderTime)
                )
            isTomorrow(placeholderTime) ->
                String.format(
                    resources.getString(R.string.babylon_sdk_core_tomorrow_at_time_format_string),
                    SimpleDateFormat(
                        if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.US
                    ).format(placeholderTime)
                )
            // For example, placeholderTime three days after createdAt, and neither today nor
            // tomorrow, shows a weekday and time.
            daysDifference < DAYS_IN_WEEK -> String.format(
                resources.getString(R.string.babylon_sdk_core_date_hour_format_string),
                dayOfWeek,
                SimpleDateFormat(
                    if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.US
                ).format(placeholderTime)
            )
            else -> String.format(
                resources.getString(R.string.babylon_sdk_core_day_year_hour_format_string),
                dayOfMonth,
                when {
                    // From the 20th on, only the last digit counts, so 22 gives "nd" and 31 gives
                    // "st". Below 20 the exact value is used, so 11 to 13 get "th".
                    dayOfMonth.toInt() >= 20 -> when (dayOfMonth.toInt() % 10) {
                        1 -> "st"
                        2 -> "nd"
                        3 -> "rd"
                        else -> "th"
                    }
                    else -> when (dayOfMonth.toInt()) {
                        1 -> "st"
                        2 -> "nd"
                        3 -> "rd"
                        else -> "th"
                    }
                },
                monthOfYear,
                year,
                SimpleDateFormat(
                    if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.US
                ).format(placeholderTime)
            )
        }
    }

    companion object {
        private const val DAYS_IN_WEEK = 7
    }
}
