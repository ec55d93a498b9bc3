/*
 * Tells the phone's guide replies (JSON with a businessCode, such as the desktop-icon replies that
 * the play screen reads) from its resource monitor samples (JSON whose "data" holds the sample).
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class TransparentMsgHelper {
    private TransparentMsgHelper() {
    }

    public static boolean isGuideMsg(String data) {
        if (data == null || data.trim().isEmpty()) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(data);
            return element.isJsonObject() && element.getAsJsonObject().has("businessCode");
        } catch (Exception e) {
            return false;
        }
    }
}
