/*
 * String checks used across the app.
 */
package app.core;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Collection;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /**
     * Empty, blank or the text "null".
     */
    public static boolean isInvalid(CharSequence s) {
        return isBlank(s) || "null".equalsIgnoreCase(s.toString().trim());
    }

    public static boolean isEmail(CharSequence s) {
        return !isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static String join(CharSequence delimiter, Collection<?> items) {
        return items == null ? "" : TextUtils.join(delimiter, items);
    }
}
