package com.belsatec.master.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device time as text and the comparison of two such times.
 */
public class BasisTimesUtils {

    private static final String PATTERN_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_YMD = "yyyy-MM-dd";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDeviceTime() {
        return new SimpleDateFormat(PATTERN_TIME, Locale.CHINA).format(new Date());
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getDeviceTimeOfYMD() {
        return new SimpleDateFormat(PATTERN_YMD, Locale.CHINA).format(new Date());
    }

    /**
     * Compares two times written as yyyy-MM-dd HH:mm:ss (or yyyy-MM-dd HH:mm).
     *
     * @return 1 when time1 is before time2, 0 when they are equal, -1 when time1 is after time2;
     * 0 when either can't be read.
     */
    public static int timeCompare(String time1, String time2) {
        Date date1 = parse(time1);
        Date date2 = parse(time2);
        if (date1 == null || date2 == null) {
            return 0;
        }
        if (date1.before(date2)) {
            return 1;
        } else if (date1.after(date2)) {
            return -1;
        }
        return 0;
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN_TIME, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(PATTERN_MINUTE, Locale.CHINA).parse(time.trim());
            } catch (ParseException e1) {
                return null;
            }
        }
    }
}
