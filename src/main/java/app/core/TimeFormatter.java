/*
 * Date and time text, and the split of a span into days, hours, minutes and seconds.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatter {
    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    private TimeFormatter() {
    }

    private static String format(String pattern, long millis, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        if (zone != null) {
            f.setTimeZone(zone);
        }
        return f.format(new Date(millis));
    }

    /** The day of a time, such as 2024-05-01. */
    public static String format(long millis) {
        return format(DAY, millis, null);
    }

    public static String formatDate(long millis) {
        return format(millis);
    }

    public static String getCurrentDate() {
        return format(System.currentTimeMillis());
    }

    /** The start of the day that format gave; text that is no day throws ParseException. */
    public static long parse(String day) throws ParseException {
        return new SimpleDateFormat(DAY, Locale.getDefault()).parse(day).getTime();
    }

    /** Day and minute, such as 2024-05-01 13:05. */
    public static String formatTime(long millis) {
        return format(MINUTE, millis, null);
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis);
    }

    public static String formatHour(long millis, String timeZone) {
        return format("HH", millis, TimeZone.getTimeZone(timeZone));
    }

    public static String formatMinute(long millis, String timeZone) {
        return format("mm", millis, TimeZone.getTimeZone(timeZone));
    }

    /** Days, hours, minutes and seconds of a span given in milliseconds. */
    public static long[] splitDuration(long millis) {
        long s = Math.max(0L, millis / 1000);
        return new long[]{s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60};
    }

    /** Days, hours, minutes and seconds of a span given in milliseconds. */
    public static long[] splitMillis(long millis) {
        return splitDuration(millis);
    }

    public static long[] split(long millis) {
        return splitMillis(millis);
    }

    public static long[] splitTime(long millis) {
        return splitMillis(millis);
    }

    /** Whether two times fall on the same local day. */
    public static boolean isSameDay(long first, long second) {
        return format(first).equals(format(second));
    }

    /** A span that is left, as hours, minutes and seconds, such as 25:04:09. */
    public static String formatLeftTime(long millis) {
        long[] t = splitMillis(millis);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", t[0] * 24 + t[1], t[2], t[3]);
    }
}
