/*
 * Converts time strings to seconds. Full date-times are parsed with SimpleDateFormat, and
 * "HH:mm:ss" durations are summed part by part without any date.
 */
package com.zennotra.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

// 时间换算，结果都以秒计
public class DateUtil {

    // "yyyy-MM-dd HH:mm:ss" 转为秒，格式不对时为 0
    public static long getTimeStamp(String time) {
        try {
            // A new formatter is made on each call and parses in the default time zone. Dividing
            // by 1000 drops the milliseconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseStartTime(String startTime) {
        return getTimeStamp(startTime);
    }

    // "HH:mm:ss" 转为秒
    public static long parseSortTime(String sortTime) {
        // For example, "01:02:03" gives ((0*60+1)*60+2)*60+3 = 3723. "05:30" gives 330, because
        // each later part shifts the earlier ones by 60. A part that is not a number throws
        // NumberFormatException.
        String[] parts = sortTime.split(":");
        long seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }
}
