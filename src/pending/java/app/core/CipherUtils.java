/*
 * Static wrappers over CipherCore that turn failures into a null result. decryptData and
 * decryptDataWithKey log the throwable through ErrorLogger first, decryptDataWithKeyQuietly stays
 * silent, and encryptData lets exceptions propagate.
 */
package app.core;

public abstract class CipherUtils {

    public static byte[] decryptData(byte[] src) {
        byte[] dst = null;
        try {
            dst = CipherCore.decryptBlock(src);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        return dst;
    }

    public static byte[] decryptDataWithKey(byte[] src, byte[] iKey) {
        try {
            // CipherCore receives the key first and then the data.
            return CipherCore.decryptWithIv(iKey, src);
        } catch (Throwable e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public static byte[] encryptData(byte[] src) {
        return CipherCore.encryptBlock(src);
    }

    /**
     * Like {@link #decryptDataWithKey}, but returns null on failure without logging.
     */
    public static byte[] decryptDataWithKeyQuietly(byte[] src, byte[] iKey) {
        try {
            return CipherCore.decryptWithIv(iKey, src);
        } catch (Throwable e) {
            return null;
        }
    }
}
