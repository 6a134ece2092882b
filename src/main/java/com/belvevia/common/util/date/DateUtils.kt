/*
 * Formats and parses dates by DateFormatType, and does calendar arithmetic: age, same-day checks,
 * day differences and time-zone offsets. getDateFormat builds a new SimpleDateFormat on each call,
 * with US locale symbols. The Zulu, special and ISO types use UTC, and every other type uses the
 * device default zone. Patterns come from getLocalised with the default locale, so a US default
 * locale makes DATE month-first. The age, midnight and current-time helpers read the system time
 * directly rather than through a Clock.
 */
package com.belvevia.common.util.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DateUtils @Inject constructor() {

    /**
     * Each call returns a new formatter, so callers never share one SimpleDateFormat instance.
     */
    private fun getDateFormat(dateType: DateFormatType): SimpleDateFormat {
        return when (dateType) {
            DateFormatType.YYYYMMDD_HHMMSS_ZULU,
            DateFormatType.YYYYMMDD_HHMMSS_NO_MILLIS_ZULU,
            DateFormatType.YYYYMMDD_HHMMSS_ZULU_SPECIAL,
            DateFormatType.ISO_8601_STRING_DATE_FORMAT -> {
                // Time zone: UTC
                SimpleDateFormat(dateType.getLocalised(), Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            }
            else -> {
                // Time zone: Android device
                SimpleDateFormat(dateType.getLocalised(), Locale.US)
            }
        }
    }

    /**
     * True while this year's birthday is still ahead, comparing month first and then day of month;
     * a birthday that falls today counts as passed. Example: a birthday on 20 May, checked on 10
     * May, gives true.
     */
    private fun isBeforeBirthday(birthday: Calendar): Boolean {
        val now = Calendar.getInstance()
        return birthday[Calendar.MONTH] > now[Calendar.MONTH] || birthday[Calendar.MONTH] == now[Calendar.MONTH] && birthday[Calendar.DATE] > now[Calendar.DATE]
    }

    private fun toCalendar(date: Date): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    /**
     * Subtracts the birth year from the current year, then takes one off if this year's birthday
     * is still ahead. Example: born 20 May 2000 and checked on 10 May 2024, this gives 24 - 1 =
     * 23.
     */
    fun calculateAge(birthdayDate: Date): Int {
        val now = Calendar.getInstance()
        val dob = toCalendar(birthdayDate)

        val age = now[Calendar.YEAR] - dob[Calendar.YEAR]
        return if (isBeforeBirthday(dob)) age - 1 else age
    }

    fun getCurrentTime(): Long = System.currentTimeMillis()

    /**
     * Writes the default zone's offset at the given date as a sign followed by HH:MM. Example: an
     * offset of -5h30m gives hours -5 and minutes -30, printed as -05:30 using their absolute
     * values.
     */
    fun getCurrentTimeZoneOffset(date: Date): String {
        val tz = TimeZone.getDefault()
        val cal = toCalendar(date)
        val offset = tz.getOffset(cal.timeInMillis) //offset value would change depending on the given date including Daylight Savings
        val hours = TimeUnit.MILLISECONDS.toHours(offset.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(offset.toLong()) % 60
        // hours and minutes always share the offset's sign, so their sum is zero only for a zero
        // offset.
        if (hours + minutes == 0L) {
            return "+00:00"
        }
        return (if (offset >= 0) '+' else '-').toString() + String.format(
            Locale.US,
            "%02d:%02d",
            Math.abs(hours),
            Math.abs(minutes)
        )
    }

    /**
     * This is the same zone that the non-UTC formatters and the Calendar instances use.
     */
    fun getDefaultTimeZoneId() = TimeZone.getDefault().id

    /**
     * Counts whole days, truncated toward zero, so 47 hours gives 1; the result is negative when
     * date is before otherDate.
     */
    fun getDiffInDays(date: Date, otherDate: Date): Int {
        val diff: Long = date.time - otherDate.time
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    fun getTimezoneHourDifference(
        startTimeZone: TimeZone, endTimeZone: TimeZone,
        targetTimeInMs: Long
    ): Long {
        // Despite their names, both offsets are in milliseconds, and each takes daylight saving at
        // targetTimeInMs into account.
        val startTimeZoneOffsetInHours = startTimeZone.getOffset(targetTimeInMs)
        val endTimeZoneOffsetInHours = endTimeZone.getOffset(targetTimeInMs)

        // Long division drops partial hours. Example: start UTC+1 and end UTC+5:30 give 4.5 hours,
        // which becomes 4.
        val offsetsDifferenceInHours = (endTimeZoneOffsetInHours -
                startTimeZoneOffsetInHours) / TimeUnit.HOURS.toMillis(1)

        return offsetsDifferenceInHours
    }

    /**
     * Gives 00:00:00.000 today in the default zone.
     */
    fun getTodayMidnightDate(): Date {
        return Calendar.getInstance().apply { timeInMillis = getCurrentTime() }
            .apply { set(Calendar.HOUR_OF_DAY, 0) }
            .apply { set(Calendar.MINUTE, 0) }
            .apply { set(Calendar.SECOND, 0) }
            .apply { set(Calendar.MILLISECOND, 0) }
            .time
    }

    /**
     * Compares the dates in the default zone, so two instants can match here and still fall on
     * different days elsewhere.
     */
    fun isSameDay(date: Date, otherDate: Date): Boolean {
        val calendar1 = toCalendar(date)
        val calendar2 = toCalendar(otherDate)

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    fun parse(date: Date?, dateType: DateFormatType): String? {
        return date?.let { getDateFormat(dateType).format(it) }
    }

    fun parse(date: String?, dateType: DateFormatType): Date? {
        return try {
            // Null, empty or whitespace-only input returns null without any parsing.
            if (date?.isNotBlank() == true) {
                // Parsing starts at the beginning and may ignore trailing text; text that cannot
                // be parsed throws ParseException, which is returned as null. SimpleDateFormat
                // reads every fraction digit as milliseconds, so a six-digit (microsecond)
                // fraction is cut to its first three digits first.
                val text = if (dateType == DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE_MANY_MILLIS) {
                    // Example: 2024-01-02T03:04:05.123456+0000 becomes
                    // 2024-01-02T03:04:05.123+0000.
                    date.replace(MICROSECOND_FRACTION, "$1")
                } else {
                    date
                }
                getDateFormat(dateType).parse(text)
            } else {
                null
            }
        } catch (pe: ParseException) {
            null
        }
    }

    /**
     * Keeps the year, month and day of date, and takes the hour, minute, second and millisecond
     * from the current time.
     */
    fun updateTimeToCurrentTime(date: Date): Date {
        val dateCalendar = toCalendar(date)

        val currentDateCalendar = Calendar.getInstance()

        return currentDateCalendar.apply {
            set(Calendar.YEAR, dateCalendar.get(Calendar.YEAR))
            set(Calendar.MONTH, dateCalendar.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, dateCalendar.get(Calendar.DAY_OF_MONTH))
        }.time
    }

    companion object {
        const val HOURS_IN_A_DAY = 24
        const val MINUTES_IN_AN_HOUR = 60
        const val DAYS_IN_A_WEEK = 7
        const val DAYS_IN_A_MONTH_MAX = 31
        const val HOURS_IN_A_HALF_DAY = 12
        const val HOURS_IN_A_SIXTH_DAY = 4
        const val DAYS_IN_A_MONTH_MIN = 28

        /** A fraction of more than three digits; the group keeps the first three. */
        private val MICROSECOND_FRACTION = Regex("(\\.\\d{3})\\d+")
    }
}
