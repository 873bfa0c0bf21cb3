package com.belsatec.master.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small string checks.
 */
public class StringUtils {

    /**
     * True for null, blank text and the text "null" (what ""+null gives).
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Equal texts; two nulls count as equal.
     */
    public static boolean isEqual(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * True when text contains part; false when either is null.
     */
    public static boolean isContain(String text, String part) {
        if (text == null || part == null) {
            return false;
        }
        return text.contains(part);
    }

    /**
     * The time as yyyy-MM-dd_HH-mm-ss, usable in a file name.
     */
    public static String formatLogs(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(new Date(millis));
    }
}
