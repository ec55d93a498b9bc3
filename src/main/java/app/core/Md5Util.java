/*
 * Computes an MD5 digest of a string and returns it as a lowercase hex string through toHexString.
 */
package app.core;

import android.text.TextUtils;

import java.security.MessageDigest;

public abstract class Md5Util {

    public static final String[] strDigits = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    public static String md5(String str) {
        // Null or empty input returns null instead of a digest.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            str = new String(str);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII text.
            return toHexString(md.digest(str.getBytes()));
        } catch (Throwable e) {
            int logLevel = AppConstants.logLevel;
            // on failure the input text itself is returned
            return str;
        }
    }

    /**
     * Emits exactly two characters per byte, so leading zeros are kept and a 16-byte digest gives
     * 32 characters.
     */
    public static String toHexString(byte[] b) {
        // String to be returned
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int d = b[i];
            // Signed bytes are shifted into 0 to 255, for example -1 becomes 255 and prints "ff",
            // while 10 prints "0a".
            if (d < 0) {
                d += 256;
            }
            int high = d / 16, low = d % 16;
            sb.append(strDigits[high] + strDigits[low]);
        }
        return sb.toString();
    }
}
