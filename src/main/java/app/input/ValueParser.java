/*
 * Reads form fields. parseInt returns the field's number, or -1 when it is not a number, lies
 * outside [min, max] or is empty where required (an empty optional field reads as min).
 * parseText returns the trimmed text, or "" when its length lies outside [min, max].
 */
package app.input;

import android.widget.EditText;

public final class ValueParser {

    public static int parseInt(EditText field, int min, int max, boolean required) {
        String text = field.getText() == null ? "" : field.getText().toString().trim();
        if (text.isEmpty()) {
            return required ? -1 : min;
        }
        try {
            int value = Integer.parseInt(text);
            return value < min || value > max ? -1 : value;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String parseText(EditText field, int min, int max, boolean required) {
        String text = field.getText() == null ? "" : field.getText().toString().trim();
        if ((required && text.isEmpty()) || text.length() < min || text.length() > max) {
            return "";
        }
        return text;
    }
}
