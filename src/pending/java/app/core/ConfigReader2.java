/*
 * Picks how configuration strings for a tag are merged. A SecureStringMerger is used when a
 * "crypto" value decodes to non-empty text and the device runs API 26 or later; otherwise a
 * PlainStringMerger is used. getValue then delegates every lookup to the chosen merger.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class ConfigReader2 {

    public final StringMerger reader;

    public ConfigReader2(Context context, String tag) {
        String str = readEncryptedConfig(context, tag);
        if (TextUtils.isEmpty(str) || Build.VERSION.SDK_INT < 26) {
            reader = new PlainStringMerger(context, tag);
        } else {
            reader = new SecureStringMerger(context, tag);
        }
    }

    /**
     * Returns the decoded UTF-8 text, or null when no value is stored or decoding fails. Failures
     * are logged, not thrown.
     */
    public final String readEncryptedConfig(Context context, String tag) {
        String str = "ReaderStrategy";
        String encoded = PluginConfigUtils.readValue(context, tag, "agc_plugin_", "crypto");
        if (encoded != null) {
            try {
                return new String(DecodeUtils.decode(encoded), "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e(str, "UnsupportedEncodingException" + e.getMessage());
            }
        }
        return null;
    }

    public String getValue(String str, String str2) {
        return reader.merge(str, str2);
    }
}
