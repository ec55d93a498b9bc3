/*
 * Static helpers for random tokens, CRC32 hex digests and byte encryption. Each catches any
 * Throwable, logs it through ReportUtils.logError and returns an empty string or null instead of
 * throwing. The byte methods reject null or empty data and keys before delegating to CipherUtils
 * or ReportUtils.
 */
package app.core;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;
import java.util.zip.CRC32;

public abstract class CryptoUtils {

    public static String randomToken() {
        String content = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        try {
            Random random = new SecureRandom();
            StringBuffer token = new StringBuffer();
            // Builds 32 characters, each drawn by SecureRandom from the 62 letters and digits
            // above.
            for (int i = 0; i < 32; i++) {
                token.append(content.charAt(random.nextInt(content.length())));
            }
            return token.toString();
        } catch (Throwable t) {
            ReportUtils.logError(t);
            return "";
        }
    }


    public static String crc32Hex(String string){
        try {
            if (TextUtils.isEmpty(string)){
                return "";
            }
            java.util.zip.CRC32 crc32 = new CRC32();
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            crc32.update(string.getBytes());
            // toHexString drops leading zeros, so a CRC of 0x0000ABCD becomes "abcd" and results
            // range from one to eight characters.
            return Long.toHexString(crc32.getValue()).toLowerCase(Locale.getDefault());
        }catch (Throwable t){
            ReportUtils.logError(t);
            return "";
        }
    }

    public static byte[] encryptWithKey(byte[] data, byte[] key) {
        byte[] bytes = null;
        try {
            if (key != null && key.length > 0 && data != null && data.length > 0) {
                bytes = CipherUtils.encrypt(key,data);
                if (bytes != null && bytes.length > 0){
                    return bytes;
                }
            }
        }catch (Throwable t){
            ReportUtils.logError(t);
        }
        // Null when the inputs are missing or the call threw, and an empty array from CipherUtils
        // is also returned as it is.
        return bytes;
    }

    public static byte[] decryptWithKey(byte[] data, byte[] key) {
        byte[] bytes = null;
        try {
            if (key != null && key.length > 0 && data != null && data.length > 0) {
                bytes = CipherUtils.decrypt(key,data);
                if (bytes != null && bytes.length > 0){
                    return bytes;
                }
            }
        }catch (Throwable t){
            ReportUtils.logError(t);
        }
        // Follows the same outcome rules as encryptWithKey: null for missing inputs or a thrown
        // error, otherwise whatever CipherUtils produced.
        return bytes;
    }

    public static byte[] encodeBytes(byte[] in, byte[] key) {
        try {
            if (key != null && key.length > 0 && in != null && in.length > 0) {
                return ReportUtils.encryptWithIv(in,key);
            }
        }catch (Throwable t){
            ReportUtils.logError(t);
        }
        // Null means the input or key was null or empty, or the delegate threw.
        return null;
    }

    public static byte[] decodeBytes(byte[] encodedBytes, byte[] key) {
        try {
            if (key != null && key.length > 0 && encodedBytes != null && encodedBytes.length > 0) {
                return ReportUtils.decryptWithKey(encodedBytes,key);
            }
        }catch (Throwable t){
            ReportUtils.logError(t);
        }
        return null;
    }
}
