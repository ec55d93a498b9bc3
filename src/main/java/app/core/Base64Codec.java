/*
 * Standard Base64 (RFC 4648 alphabet, padded, one line), written from its callers: encode takes
 * bytes and gives Base64 bytes, decode takes Base64 text and gives the bytes back, and toBytes
 * gives a string's UTF-8 bytes.
 */
package app.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Codec {
    private Base64Codec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] toBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
