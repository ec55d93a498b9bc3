/*
 * Passes byte arrays through one shared Asc instance, with encrypt calling re and decrypt calling
 * rd, and never returns null. Null or empty input, a null or empty result and any Throwable all
 * yield an empty array, so callers cannot tell a failure from empty input.
 */
package app.core;

import com.du.fsec.jni.Asc;

public abstract class AscCipherUtil {
    public static Asc cipher = new Asc();

    public static byte[] encrypt(byte[] data) {
        try {
            byte[] empty = new byte[]{};
            if (data == null || data.length <= 0) {
                return empty;
            }
            if (cipher != null) {
                byte[] encryptBytes = cipher.re(data);
                if (encryptBytes != null && encryptBytes.length > 0) {
                    // A non-empty result is copied into a new array, so the caller gets an array
                    // separate from the one the cipher returned.
                    byte[] enc = new byte[encryptBytes.length];
                    System.arraycopy(encryptBytes, 0, enc, 0, encryptBytes.length);
                    return enc;
                }
            }
        } catch (Throwable ig) {
            int debug = AppConstants.DEBUG;
        }
        return new byte[]{};
    }

    public static byte[] decrypt(byte[] data) {
        try {
            byte[] empty = new byte[]{};
            if (data == null || data.length <= 0) {
                return empty;
            }
            if (cipher != null) {
                byte[] decryptBytes = cipher.rd(data);
                if (decryptBytes != null && decryptBytes.length > 0) {
                    byte[] dec = new byte[decryptBytes.length];
                    System.arraycopy(decryptBytes, 0, dec, 0, decryptBytes.length);
                    return dec;
                }
            }
        } catch (Throwable ig) {
            int debug = AppConstants.DEBUG;
        }
        return new byte[]{};
    }

}
