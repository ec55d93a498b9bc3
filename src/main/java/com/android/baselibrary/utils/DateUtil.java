/*
 * Durations and days of the base library.
 */
package com.android.baselibrary.utils;

import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
    /** Splits a duration in milliseconds into days, hours, minutes and seconds. */
    public static long[] formatDateTime(long millis) {
        long seconds = millis / 1000;
        return new long[]{seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
    }

    /** A duration in milliseconds as hh:mm:ss, hours counting past 24. */
    public static String getHms(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A duration in seconds as two-digit hours, minutes and seconds, hours counting past 24. */
    public static String[] formatSecondTime(int seconds) {
        int s = Math.max(0, seconds);
        return new String[]{String.format(Locale.US, "%02d", s / 3600),
                String.format(Locale.US, "%02d", s % 3600 / 60), String.format(Locale.US, "%02d", s % 60)};
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
