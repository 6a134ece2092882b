package com.belvevia.common.util.date

import java.util.Locale

/**
 * Enum to describe, for example, the shape of a date in a textual representation.
 */
enum class DateFormatType(

    /** UK format of the date, or universal one if [usFormat] is absent */
    private val ukFormat: String,

    /** US format of the date */
    private val usFormat: String = ukFormat

) {

    /** A common way of encoding the day of the month, month, and year */
    DATE(
        ukFormat = "dd/MM/yyyy",
        usFormat = "MM/dd/yyyy"
    ),

    /** A common way of encoding the year, month, and day of the month */
    REVERSED_DATE(ukFormat = "yyyy-MM-dd"),

    TIME(ukFormat = "HH:mm"),

    HOUR(ukFormat = "HH"),

    MINUTE(ukFormat = "mm"),

    DATE_AND_TIME(ukFormat = "dd/MM/yyyy HH:mm"),

    API_DATE(ukFormat = "yyyy-MM-dd"),

    YYYYMMDD_HHMMSS_TIMEZONE(ukFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),

    YYYYMMDD_HHMMSS_TIMEZONE_MANY_MILLIS(ukFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"),

    /**
     * The quoted 'Z' is a literal letter, not a zone field, so the zone comes from the formatter,
     * which DateUtils sets to UTC.
     */
    YYYYMMDD_HHMMSS_ZULU(ukFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),

    YYYYMMDD_HHMMSS_NO_MILLIS_ZULU(ukFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"),

    DDMMYYYY_HHMMSS_TIMEZONE(ukFormat = "dd/MM/yyyy'T'HH:mm:ss.SSSZ"),

    YYYYMMDD_HHMMSS_ZULU_SPECIAL(ukFormat = "yyyy-MM-dd HH:mm:ss Z"),

    ISO_8601_STRING_DATE_FORMAT(ukFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"),

    /**
     * Abbreviated day-of-week name, such as "Mon" in Locale.US.
     */
    EEE(ukFormat = "EEE");

    /**
     * Reads the default locale on each call unless a locale is passed.
     */
    @JvmOverloads
    fun getLocalised(locale: Locale = Locale.getDefault()): String {
        // Locale equality compares every field, so only exactly en-US or es-US get the US format;
        // en-GB and plain "en" get the UK one.
        val usLocale = Locale.forLanguageTag("en-US")
        val usSpanishLocale = Locale.forLanguageTag("es-US")

        return when (locale) {
            usLocale, usSpanishLocale -> usFormat
            else -> ukFormat
        }
    }
}
