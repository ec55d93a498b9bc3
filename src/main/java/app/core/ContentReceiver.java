/*
 * Takes a ContentInfoCompat value and returns a ContentInfoCompat result.
 */
package app.core;

import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {
    ContentInfoCompat onReceiveContent(ContentInfoCompat content);
}
