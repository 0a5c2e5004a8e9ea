/*
 * Reads calendar fields from epoch milliseconds always in UTC, never the device's zone; millis 0
 * gives year 1970, month 1, day of year 1.
 */
package datetime;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * The calendar fields of a time in milliseconds since the epoch, in UTC.
 */
public final class DateTimeFields {
    private static ZonedDateTime at(Long millis) {
        // Unboxing a null Long here throws a NullPointerException.
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC);
    }

    /** From 1 (1 January) to 366. */
    public static int getDayOfYear(Long millis) {
        return at(millis).getDayOfYear();
    }

    public static int getYear(Long millis) {
        return at(millis).getYear();
    }

    /** From 1 (January) to 12. */
    public static int getMonth(Long millis) {
        return at(millis).getMonthValue();
    }
}
