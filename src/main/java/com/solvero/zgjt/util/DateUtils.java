/*
 * Turns times into display text. longToString formats milliseconds with a pattern the caller
 * supplies, and translateDate compares a seconds timestamp with the current clock.
 */
package com.solvero.zgjt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具：毫秒时间戳按格式转成文字；秒时间戳转成“刚刚 / 几分钟前 / 几小时前 / 几天前 / 日期”
 */
public class DateUtils {

    public static String longToString(long currentTime, String formatType) throws ParseException {
        return new SimpleDateFormat(formatType).format(new Date(currentTime));
    }

    /** timestamp is in seconds, as the server sends it. */
    public static String translateDate(long timestamp) {
        // Example: a timestamp 7,200 s old gives 7200 / 3600 = 2 hours. A timestamp in the future
        // gives a negative age and so the "just now" text.
        long seconds = System.currentTimeMillis() / 1000 - timestamp;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 86400 * 7) {
            return seconds / 86400 + "天前";
        }
        // From seven days on, the date is shown; seconds are multiplied back to milliseconds for
        // Date and formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp * 1000));
    }
}
