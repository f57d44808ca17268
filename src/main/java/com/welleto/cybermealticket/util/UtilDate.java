/*
 * Formats, parses and shifts dates with Korean-locale SimpleDateFormat patterns. Several helpers
 * round-trip a date through a pattern to drop the fields the pattern lacks before using or
 * comparing it.
 */
package com.welleto.cybermealticket.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UtilDate {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    public static String toFormat(String pattern, Date date) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.KOREA).format(date);
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date toDate(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, Locale.KOREA).parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With yyyy-MM-dd the round trip yields midnight of today.
     */
    public static Date getCurrentDate(String pattern) {
        return toDate(pattern, toFormat(pattern, new Date()));
    }

    public static String getCurrentDateByString(String pattern) {
        return toFormat(pattern == null ? DEFAULT_PATTERN : pattern, new Date());
    }

    public static String getCertainDateByInterval(String pattern, int days) {
        return toFormat(pattern, addDay(new Date(), days));
    }

    public static Date addDay(Date date, int days) {
        return add(date, Calendar.DATE, days);
    }

    public static Date addMonth(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * Compares only at the pattern's precision and returns first on a tie, for example two times
     * on the same day under yyyy-MM-dd.
     */
    public static Date getBeforeDate(Date first, Date second, String pattern) {
        Date a = toDate(pattern, toFormat(pattern, first));
        Date b = toDate(pattern, toFormat(pattern, second));
        return a.getTime() <= b.getTime() ? first : second;
    }

    /**
     * Plain string order, which matches time order only for zero-padded, largest-unit-first text
     * such as yyyy-MM-dd; a null on either side gives false.
     */
    public static boolean firstIsLaterThanSecond(String first, String second) {
        return first != null && second != null && first.compareTo(second) > 0;
    }
}
