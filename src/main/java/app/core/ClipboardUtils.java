/*
 * Copies text to the system clipboard, written from its callers: a non-empty message is shown as
 * a toast once the text is copied.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copyText(Context context, CharSequence text) {
        copyText(context, text, null);
    }

    public static void copyText(Context context, CharSequence text, String message) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
