package com.braladex.app.util;

/**
 * Reads the hour and the minute of a time of day written as "H:MM", e.g. "19:00".
 */
public class TimeParser {
    public static int getHour(String time) {
        return Integer.parseInt(time.substring(0, time.indexOf(':')));
    }

    public static int getMinute(String time) {
        return Integer.parseInt(time.substring(time.indexOf(':') + 1));
    }
}
