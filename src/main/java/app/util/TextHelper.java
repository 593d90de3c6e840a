/*
 * Converts between milliseconds and the forms' time text "HH:MM:SS.mmm" ("00:00:00.000" is the
 * empty value). parseTime returns -1 for text that is not a time.
 */
package app.util;

import java.util.Locale;

public final class TextHelper {

    public static String formatTime(int millis) {
        return formatTime(millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
    }

    public static String formatTime(int hour, int minute, int second, int millisecond) {
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", hour, minute, second, millisecond);
    }

    public static int parseTime(String time) {
        String[] parts = splitTime(time);
        try {
            return Integer.parseInt(parts[0]) * 3600000 + Integer.parseInt(parts[1]) * 60000
                    + Integer.parseInt(parts[2]) * 1000 + Integer.parseInt(parts[3]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Splits time text into hour, minute, second and millisecond; text that is not a time gives
     * the parts of the empty value.
     */
    public static String[] splitTime(String time) {
        String[] parts = time.trim().split("[:.]");
        if (parts.length != 4) {
            return new String[]{"00", "00", "00", "000"};
        }
        return parts;
    }

    public static String formatLimit(int millis) {
        return formatTime(millis);
    }
}
