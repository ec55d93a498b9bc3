/*
 * Produces uppercase hexadecimal MD5 digests of strings through one shared MessageDigest created
 * once at class load. md5Hex encodes its input as UTF-8 and digests it under a class-wide lock,
 * because the digest object keeps state between calls. toHexString then turns the bytes into text.
 */
package app.core;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Hasher {
    public final static MessageDigest md5Digest;

    static {
        md5Digest = createMd5Digest();
    }

    /**
     * Returns null when no MD5 provider exists, which makes md5Hex return an empty string for
     * every input.
     */
    public static MessageDigest createMd5Digest() {
        MessageDigest md5Digest = null;
        try {
            md5Digest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            md5Digest = null;
        }
        return md5Digest;
    }

    public static String md5Hex(String data) {
        // Null or empty input also returns the empty string without any hashing.
        if (md5Digest != null && !TextUtils.isEmpty(data)) {
            byte[] bts = data.getBytes(Charset.forName("UTF-8"));
            byte[] digest;
            synchronized (Md5Hasher.class) {
                digest = md5Digest.digest(bts);
            }
            return toHexString(digest);
        }
        return "";
    }

    public static final char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHexString(byte[] b) {
        if (b == null || b.length == 0) {
            return null;
        } else {
            final int N = b.length;
            // Each byte yields two characters, high nibble first. For example, byte -1 (0xFF)
            // gives (0xF0 >> 4) = 15 and then 15, which is "FF", because the masks discard the
            // sign extension.
            final char[] buf = new char[N << 1];
            int j = 0;
            for (final byte d : b) {
                buf[j++] = hexChars[(d & 0xF0) >> 4];
                buf[j++] = hexChars[d & 0xF];
            }
            return new String(buf);
        }
    }
}
