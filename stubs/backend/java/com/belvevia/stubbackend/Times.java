// Stand-in of the SDK's backend (which can't be had here): the time formats of the stub server's JSON
// (the SDK reads "yyyy-MM-dd'T'HH:mm:ss.SSSZ", the chat service's six-digit fractions and Zulu forms)
// and lenient parsing of the ones it sends.
package com.belvevia.stubbackend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

final class Times {
    private static final DateTimeFormatter WITH_OFFSET =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter MICROS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ZULU =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).withZone(ZoneOffset.UTC);

    private Times() {
    }

    /** "2024-05-01T10:00:00.000+0000": the form the SDK's date mappers and its Gson read. */
    static String format(Instant t) {
        return t == null ? null : WITH_OFFSET.format(t);
    }

    /** "2024-05-01T10:00:00.123456+0000": the six-digit fraction of the chat service's times. */
    static String micros(Instant t) {
        return MICROS.format(t);
    }

    /** "2024-05-01T10:00:00Z". */
    static String zulu(Instant t) {
        return t == null ? null : ZULU.format(t);
    }

    /** An instant from any of the ISO-like forms the SDK sends (with or without millis/offset), or a date. */
    static Instant parse(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        String v = s.trim();
        try {
            return OffsetDateTime.parse(v).toInstant();
        } catch (DateTimeParseException ignored) {
            // next form
        }
        try {
            return Instant.parse(v);
        } catch (DateTimeParseException ignored) {
            // next form
        }
        try {
            return OffsetDateTime.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][.SSSSSS]Z")).toInstant();
        } catch (DateTimeParseException ignored) {
            // next form
        }
        try {
            return LocalDateTime.parse(v).toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException ignored) {
            // next form
        }
        try {
            return LocalDate.parse(v.substring(0, Math.min(10, v.length()))).atStartOfDay().toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            throw Router.error(400, "invalid_time", "not a time: " + s);
        }
    }

    /**
     * A date as the SDK's booking sends it ("dd/MM/yyyy", or "MM/dd/yyyy" for US patients, or
     * "yyyy-MM-dd"), a time "HH:mm" and an offset "+01:00", as an instant.
     */
    static Instant local(String date, String time, String offset, boolean usDates) {
        if (date == null || time == null) {
            throw Router.invalid("preferred_date", "date and time are required");
        }
        LocalDate d;
        try {
            d = date.contains("/") ? LocalDate.parse(date, DateTimeFormatter.ofPattern(usDates ? "MM/dd/yyyy" : "dd/MM/yyyy"))
                    : LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw Router.invalid("preferred_date", "is invalid");
        }
        ZoneOffset zone;
        try {
            zone = offset == null || offset.isBlank() ? ZoneOffset.UTC : ZoneOffset.of(offset.trim());
        } catch (RuntimeException e) {
            throw Router.invalid("timezone_offset", "is invalid");
        }
        try {
            return d.atTime(LocalTime.parse(time)).toInstant(zone);
        } catch (DateTimeParseException e) {
            throw Router.invalid("preferred_time", "is invalid");
        }
    }
}
