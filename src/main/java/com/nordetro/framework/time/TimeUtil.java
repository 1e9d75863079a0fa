package com.nordetro.framework.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for lists and group headers. The server sends times as strings: either a unix stamp
 * in seconds, or "yyyy-MM-dd HH:mm:ss" (an ISO "T" between date and time is accepted too). A time
 * that can't be read is shown as it came.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A unix stamp in seconds as text, formatted with pattern: ("1700000000", "yyyyMMdd") ->
     * "20231114". An unreadable stamp gives "".
     */
    public static String stampToString(String seconds, String pattern) {
        try {
            long ms = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "MM-dd HH:mm" of the time.
     */
    public static String T_MMDDHHSS(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * How long ago: under a minute "刚刚", then "N分钟前", "N小时前", "昨天", "N天前" up to a
     * week, and after that the date "yyyy-MM-dd".
     */
    public static String getTimeFormatText(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        long days = daysBeforeToday(date);
        if (days <= 1) {
            return "昨天";
        }
        if (days < 7) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Group name by calendar day: "今天", "昨天", else "更早".
     */
    public static String getTimeCompareToday(String time) {
        Date date = parse(time);
        if (date == null) {
            return "更早";
        }
        long days = daysBeforeToday(date);
        if (days <= 0) {
            return "今天";
        }
        if (days == 1) {
            return "昨天";
        }
        return "更早";
    }

    /**
     * Group name against a day offset from today: with -7, a time on or after the day seven days
     * ago gives "近7天", an older one "更早".
     */
    public static String getTimeCompareSize(int dayOffset, String time) {
        Date date = parse(time);
        if (date == null) {
            return "更早";
        }
        Calendar limit = startOfToday();
        limit.add(Calendar.DAY_OF_MONTH, dayOffset);
        if (!date.before(limit.getTime())) {
            return "近" + Math.abs(dayOffset) + "天";
        }
        return "更早";
    }

    /**
     * Whole calendar days between the time's day and today (0 = today).
     */
    private static long daysBeforeToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long diff = startOfToday().getTimeInMillis() - day.getTimeInMillis();
        return Math.round(diff / (double) DAY);
    }

    private static Calendar startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /**
     * A stamp in seconds, or "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-ddTHH:mm:ss..." / "yyyy-MM-dd";
     * null when none fits.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        if (t.isEmpty()) {
            return null;
        }
        if (t.matches("\\d+")) {
            return new Date(Long.parseLong(t) * 1000L);
        }
        t = t.replace('T', ' ');
        try {
            if (t.length() >= 19) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(t.substring(0, 19));
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(t.substring(0, Math.min(10, t.length())));
        } catch (ParseException e) {
            return null;
        }
    }
}
