/*
 * Plain string checks used across the app.
 */
package app.core;

import android.text.TextUtils;
import android.util.Patterns;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isEmail(CharSequence s) {
        return !isBlank(s) && Patterns.EMAIL_ADDRESS.matcher(s.toString().trim()).matches();
    }

    /** A password is invalid when it is blank or holds white space. */
    public static boolean isInvalid(CharSequence s) {
        return isBlank(s) || !s.toString().equals(s.toString().replaceAll("\\s", ""));
    }

    public static String join(Iterable<?> parts, CharSequence separator) {
        return parts == null ? "" : TextUtils.join(separator, parts);
    }
}
