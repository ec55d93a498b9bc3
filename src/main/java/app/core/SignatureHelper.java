/*
 * Signs request parameters: the key-sorted pairs joined as k=v with &, then the key and the
 * suffix, hashed with MD5.
 */
package app.core;

import java.util.Map;
import java.util.TreeMap;

public final class SignatureHelper {

    private SignatureHelper() {
    }

    public static String sign(TreeMap<String, String> params, String key, String suffix) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(key).append(suffix == null ? "" : suffix);
        return Md5Hasher.md5Hex(text.toString());
    }
}
