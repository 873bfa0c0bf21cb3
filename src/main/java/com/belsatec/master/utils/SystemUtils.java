/*
 * Static helpers for hashing text, formatting times and file extensions, mapping extensions to
 * media types, and building coloured HTML text. They also query package and process state, check
 * input against precompiled patterns, and start phone calls, vibration and OkHttp text parts. The
 * only shared state is the immutable patterns. getMediaType takes the extension that getFileType
 * returns, and the short getTextHtml fills the long form's last two parts with empty text.
 */
package com.belsatec.master.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Device, time, text and request helpers used across the app.
 */
public class SystemUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    private static final Pattern WORD = Pattern.compile("^[A-Za-z]+$");
    /**
     * matches() must cover the whole string, so these two patterns are wrapped in .* to find a
     * digit or letter anywhere. Because . excludes line terminators here, only single-line text
     * can match them.
     */
    private static final Pattern HAS_NUM = Pattern.compile(".*[0-9].*");
    private static final Pattern HAS_WORD = Pattern.compile(".*[A-Za-z].*");

    /**
     * 32 lower-case hex digits of the text's MD5 (UTF-8).
     */
    public static String MD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // String.valueOf turns a null argument into the text "null", so null hashes those four
            // letters instead of throwing.
            byte[] bytes = digest.digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps each byte non-negative, so %02x always gives two digits;
                // for example, byte -1 becomes "ff". Sixteen digest bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any failure, such as a missing algorithm or charset, yields an empty string rather
            // than an exception.
            return "";
        }
    }

    /**
     * Text of milliseconds (as stored under time_u_code_*) as yyyy-MM-dd HH:mm; "" for an empty
     * value.
     */
    public static String StoTime(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        // Text that is not a number, even after trim, makes parseLong throw NumberFormatException.
        // Locale.CHINA only affects symbols; the hour comes from the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
    }

    /**
     * Seconds since 1970 in the given pattern.
     */
    public static String getFileTime(long seconds, String pattern) {
        // Seconds are scaled to milliseconds for Date; for example, 86400 gives one day after the
        // epoch.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * The file's extension in lower case ("" when it has none).
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // No dot, or a trailing dot as in "name.", gives "". For "a.tar.GZ" only the part after
        // the last dot is kept, giving "gz".
        if (dot < 0 || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Media type for an extension from getFileType.
     */
    public static String getMediaType(String fileType) {
        if (fileType == null) {
            return "application/octet-stream";
        }
        // Lower-casing again lets callers pass "JPG" directly. Any extension not listed falls back
        // to the generic binary type.
        switch (fileType.toLowerCase(Locale.US)) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "webp":
                return "image/webp";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    /**
     * Android id of the device.
     */
    public static String getImeId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * before + colored (in color, e.g. "#ff0000").
     */
    public static CharSequence getTextHtml(String before, String color, String colored) {
        return getTextHtml(before, color, colored, "", "");
    }

    /**
     * before + colored (in color) + after + extra.
     */
    public static CharSequence getTextHtml(String before, String color, String colored, String after, String extra) {
        // The text parts are HTML-escaped, so markup in them shows literally. color is inserted as
        // given inside the font attribute.
        String html = Html.escapeHtml(nonNull(before))
                + "<font color='" + color + "'>" + Html.escapeHtml(nonNull(colored)) + "</font>"
                + Html.escapeHtml(nonNull(after)) + Html.escapeHtml(nonNull(extra));
        return Html.fromHtml(html);
    }

    /**
     * Maps null to "" so each escaped part contributes nothing instead of failing.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * versionName of the package, "" when it isn't installed.
     */
    public static String getVersion(Context context, String packageName) {
        try {
            // Flags 0 request no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when a process of the package is running.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // A null list means no process can match. Only processes named exactly as the package
        // match, so ones named "package:suffix" are not counted.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * True when the text has at least one digit and at least one letter.
     */
    public static boolean isHasNumAndWord(String text) {
        return text != null && HAS_NUM.matcher(text).matches() && HAS_WORD.matcher(text).matches();
    }

    /**
     * Digits only.
     */
    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * A mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * Latin letters only.
     */
    public static boolean isWord(String text) {
        return text != null && WORD.matcher(text).matches();
    }

    /**
     * Calls the number at once (needs CALL_PHONE).
     */
    public static void startCall(Context context, String number) {
        // ACTION_CALL dials without a confirmation screen. FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A text/plain multipart value; null is sent as "".
     */
    public static RequestBody toRequestBody(String value) {
        // A null value becomes an empty body, so the part is still sent.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public static void vibrate(Context context, long milliseconds) {
        // When the vibrator service is unavailable, the call does nothing.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
